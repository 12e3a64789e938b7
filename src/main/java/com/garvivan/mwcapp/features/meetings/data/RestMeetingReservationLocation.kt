/*
 * Serializable model of a bookable location: a nullable id and name, a spot count and an
 * availability flag.
 */
package com.garvivan.mwcapp.features.meetings.data

import kotlinx.serialization.Serializable

@Serializable
data class RestMeetingReservationLocation(
    val poiId: Long?,
    val name: String?,
    val spots: Int,
    val available: Boolean
)
