package com.garvivan.mwcapp.features.meetings.data

import com.garvivan.mwcapp.serveraccess.restobjects.BonaNetworkResponse
import app.core.M51
import app.core.pn4

interface MeetingReservationApi {

    /**
     * The caller passes a complete URL rather than a path relative to a base.
     */
    @M51
    suspend fun getReservations(@pn4 fullUrl: String): BonaNetworkResponse<List<RestMeetingReservationDay>>
}
