/*
 * Serializable model of one reservation day: a nullable id and label, plus the day's slots.
 */
package com.garvivan.mwcapp.features.meetings.data

import kotlinx.serialization.Serializable

@Serializable
data class RestMeetingReservationDay(
    val eventDayId: Long?,
    val eventDay: String?,
    val slots: List<RestMeetingReservationSlot>
)
