/*
 * Describes a user's place in a meeting: an attendee carrying a response, the organizer, or
 * cancelled.
 */
package com.garvivan.mwcapp.features.meetings.data

sealed class MeetingUserStatus {
    data class Attendee(
        val userResponse: MeetingResponseStatus
    ) : MeetingUserStatus()

    data object Organizer : MeetingUserStatus()

    data object Cancelled : MeetingUserStatus()
}
