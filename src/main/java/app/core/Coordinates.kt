package app.core

import kotlinx.serialization.Serializable

/**
 * A point on the map in degrees, as a hotel reservation's location or a place the map app opens at.
 */
@Serializable
data class Coordinates(val latitude: Double, val longitude: Double)
