/*
 * Hides where reservation days come from and returns them wrapped in a BonaNetworkResponse.
 */
package com.garvivan.mwcapp.features.meetings.data

import com.garvivan.mwcapp.serveraccess.restobjects.BonaNetworkResponse

interface MeetingReservationRemoteSource {

    suspend fun getReservationDays(): BonaNetworkResponse<List<RestMeetingReservationDay>>
}
