// Stand-in for the Mapbox Maps SDK v11 (not served): the location puck settings.
package com.mapbox.maps.plugin

sealed class LocationPuck

data class LocationPuck2D(val withBearing: Boolean = false, var opacity: Float = 1f) : LocationPuck()

enum class PuckBearing { HEADING, COURSE }
