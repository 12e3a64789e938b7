/*
 * Declares Retrofit endpoints that list, fetch, create, delete, mark read and update meetings;
 * each method only builds a Call, so nothing is sent until the caller executes or enqueues it.
 */
package app.core

import com.garvivan.mwcapp.features.meetings.data.MeetingRequest
import com.garvivan.mwcapp.serveraccess.restobjects.BooleanResponse
import com.garvivan.mwcapp.serveraccess.restobjects.UpdateMeetingStatusRequest
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeeting
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The meetings of networking v2 (ServiceType.NETWORKING, v2 base for the event), as
 * MeetingsDataSourceImpl calls them through ServerAccessWrapper.api: the answers are the bare objects.
 */
interface NetworkingV2Api {
    @GET("meetings")
    fun getMeetings(): Call<List<RestMeeting>>

    /**
     * The id fills the {id} segment, so getMeetingById(42) requests meeting/42.
     */
    @GET("meeting/{id}")
    fun getMeetingById(@Path("id") id: Long): Call<RestMeeting>

    @POST("meeting")
    fun sendMeetingRequest(@Body request: MeetingRequest): Call<RestMeeting>

    @DELETE("meeting/{id}")
    fun deleteMeeting(@Path("id") id: Long): Call<BooleanResponse>

    @POST("meeting/{id}/read")
    fun markMeetingAsRead(@Path("id") id: Long): Call<Boolean>

    /**
     * The id goes in the path and the status change in the request body; the answer parses as a
     * RestMeeting.
     */
    @POST("meeting/{id}/status")
    fun updateMeetingStatus(@Path("id") id: Long, @Body request: UpdateMeetingStatusRequest): Call<RestMeeting>
}
