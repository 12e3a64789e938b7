/*
 * Carries one meeting record with its participants and an optional reservation; every field is
 * nullable, so readers must handle missing values.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities

data class RestMeeting(
    val bonaEventId: Long?,
    val modifiedDate: Long?,
    val id: Long?,
    val body: String?,
    val subject: String?,
    val runningTimeFrom: Long?,
    val runningTimeTo: Long?,
    val poiId: Long?,
    val meetingLocation: String?,
    val status: Int?,
    val read: Boolean?,
    val participants: List<RestMeetingParticipant>?,
    val reservation: RestMeetingReservation?
)
