package com.garvivan.mwcapp.features.meetings.data

import app.core.MeetingId
import app.core.MeetingReservationDay
import app.core.ResultSource
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy

/**
 * Only getMeetingsLegacy returns a BonaResponse directly, and every other call returns a
 * ResultSource. Accepting or declining is a Boolean, so no other status can be set. Fetches and
 * status updates need currentUserId, while mark-as-read and delete take only the id.
 */
interface MeetingsDataSource {
    /** Gets data from the legacy API */
    suspend fun getMeetingsLegacy(): BonaResponse<List<RestMeetingLegacy>>

    /** Fetches the meetings of the current user */
    suspend fun getMeetings(currentUserId: String): ResultSource<List<Meeting>>

    /** Requests a single meeting
     * @param id of the requested meeting
     * @param currentUserId of the user requesting it
     */
    suspend fun getMeetingById(id: MeetingId, currentUserId: String): ResultSource<Meeting>

    /** Accepts or declines the meeting */
    suspend fun updateMeetingStatus(id: MeetingId, newStatusAccepted: Boolean, currentUserId: String): ResultSource<Meeting>

    /** Adds a meeting */
    suspend fun createMeeting(meeting: MeetingRequest): ResultSource<Unit>

    /** Marks a meeting as read */
    suspend fun markMeetingAsRead(id: MeetingId): ResultSource<Unit>

    /** Deletes a meeting
     * @param id of the meeting to be deleted
     * */
    suspend fun deleteMeeting(id: MeetingId): ResultSource<Unit>

    /**
     * Fetches reservation data
     */
    suspend fun getReservationDays(): ResultSource<List<MeetingReservationDay>>
}
