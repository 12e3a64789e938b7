/*
 * Response values an attendee can hold in MeetingUserStatus.Attendee.
 */
package com.garvivan.mwcapp.features.meetings.data

enum class MeetingResponseStatus {
    Accepted,
    Declined,
    Pending,
    Cancelled
}
