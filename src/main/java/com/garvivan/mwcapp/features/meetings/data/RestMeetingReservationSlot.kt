/*
 * Serializable model of one reservation slot: its label, start and end timestamps, an availability
 * flag and the locations offered in it.
 */
package com.garvivan.mwcapp.features.meetings.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the JSON has no available field, it becomes false; slot and both timestamps may be null, but
 * locations must be present.
 */
@Serializable
data class RestMeetingReservationSlot(
    @SerialName(value = "slot")
    val slot: String?,

    @SerialName(value = "startTimestamp")
    val startTimestamp: Long?,

    @SerialName(value = "endTimestamp")
    val endTimestamp: Long?,

    @SerialName(value = "available")
    val available: Boolean = false,

    @SerialName(value = "locations")
    val locations: List<RestMeetingReservationLocation>
)
