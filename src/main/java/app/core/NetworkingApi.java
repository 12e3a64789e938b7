package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.UpdateMeetingStatusRequestLegacy;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Networking and meetings (ServiceType.NETWORKING, v1 or v2 base for the event).
 */
public interface NetworkingApi {
    @GET("count")
    Call<BonaResponse<Object>> getCount();

    /** A meeting request the user opens (the detail reads its data as a RestMeetingLegacy). */
    @GET("item/{bonaId}")
    Call<BonaResponse<RestMeetingLegacy>> getItem(@Path("bonaId") long bonaId);

    @GET("meeting/{bonaId}")
    Call<BonaResponse<Object>> getMeeting(@Path("bonaId") Long bonaId);

    @GET("meetings")
    Call<BonaResponse<Object>> getMeetings();

    @GET("pair/{firstId}/{secondId}")
    Call<BonaResponse<Object>> getPair(@Path("firstId") long firstId, @Path("secondId") long secondId, @Query("full") boolean full);

    @GET("pairData/{firstId}/{secondId}")
    Call<BonaResponse<Object>> getPairData(@Path("firstId") long firstId, @Path("secondId") long secondId);

    @GET("status")
    Call<BonaResponse<Object>> getStatus(@Query("forceRefresh") boolean forceRefresh);

    @GET("summary")
    Call<BonaResponse<Object>> getSummary();

    @POST("meeting")
    Call<BonaResponse<Object>> saveMeeting(@Body RestMeetingLegacy meeting);

    @GET("byName/{name}")
    Call<BonaResponse<Object>> getByName(@Path("name") String name);

    @GET("byKey/{key}")
    Call<BonaResponse<Object>> getByKey(@Path("key") String key);

    @POST("meeting/status")
    Call<BonaResponse<Object>> updateMeetingStatus(@Body UpdateMeetingStatusRequestLegacy request);

    @GET("byLink")
    Call<BonaResponse<Object>> getByLink(@Query("link") String link);
}
