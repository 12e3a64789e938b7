/*
 * Retrofit service that fetches reservation days with a GET to a full URL built by the caller.
 */
package com.garvivan.mwcapp.features.meetings.data

import com.garvivan.mwcapp.serveraccess.restobjects.BonaNetworkResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface MeetingReservationApi {

    @GET
    suspend fun getReservations(@Url fullUrl: String): BonaNetworkResponse<List<RestMeetingReservationDay>>
}
