/*
 * One attendee of a meeting, with profile details, their own response status, their role and
 * whether they are the current user.
 */
package com.garvivan.mwcapp.features.meetings.data

data class MeetingParticipant(
    val userId: String,
    val name: String,
    val jobTitle: String,
    val companyName: String,
    val photoUrl: String,
    val response: MeetingResponseStatus,
    val pendingNotifications: Boolean?,
    val isCurrentUser: Boolean,
    val role: MeetingParticipantRole,
)
