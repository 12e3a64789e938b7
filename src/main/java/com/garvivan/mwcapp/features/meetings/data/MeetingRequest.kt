/*
 * Inputs of a meeting request from one sender profile to a list of recipient profiles. Every field
 * except the sender id is nullable.
 */
package com.garvivan.mwcapp.features.meetings.data

data class MeetingRequest(
    val body: String?,
    val subject: String?,
    val fromProfileId: String,
    val poiId: Long?,
    val meetingLocation: String?,
    val runningTimeFrom: Long?,
    val runningTimeTo: Long?,
    val toProfileId: List<String>?,
    val reservation: Reservation?,
)
