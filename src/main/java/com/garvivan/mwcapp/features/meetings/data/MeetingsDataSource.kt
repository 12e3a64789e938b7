package com.garvivan.mwcapp.features.meetings.data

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
    suspend fun getMeetings(currentUserId: String): ResultSource

    /** Requests a single meeting
     * @param id of the requested meeting
     * @param currentUserId of the user requesting it
     */
    suspend fun getMeetingById(id: Long, currentUserId: String): ResultSource

    /** Accepts or declines the meeting */
    suspend fun updateMeetingStatus(id: Long, newStatusAccepted: Boolean, currentUserId: String): ResultSource

    /** Adds a meeting */
    suspend fun createMeeting(meeting: MeetingRequest): ResultSource

    /** Marks a meeting as read */
    suspend fun markMeetingAsRead(id: Long): ResultSource

    /** Deletes a meeting
     * @param id of the meeting to be deleted
     * */
    suspend fun deleteMeeting(id: Long): ResultSource

    /**
     * Fetches reservation data
     */
    suspend fun getReservationDays(): ResultSource
}
