package com.garvivan.mwcapp.features.bnetwork.data

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * The hotel reservation calls of the event's registration service (base
 * registration/v1/android/{eventId}/), on the logged-in user's client.
 */
interface ReservationApi {
    @GET("hotel/token")
    fun getTokenUrl(): Call<BonaResponse<String>>

    @GET("hotel/reservation")
    fun getReservation(): Call<BonaResponse<RestReservationData>>
}
