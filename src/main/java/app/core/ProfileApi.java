/*
 * Each method names a path relative to the Retrofit base URL and returns an unexecuted Call;
 * nothing is sent until the caller executes or enqueues it. Every answer is wrapped in
 * BonaResponse. GET methods take no body, and the POST methods send their argument as the request
 * body.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.AddOrRemoveIdsRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.DeleteRelationAttributesRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.FilterableEventResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.PasSessionRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.RelationAttribute;
import com.garvivan.mwcapp.serveraccess.restobjects.SaveMyProfileRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.SaveRelationAttributesRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.SearchProfilesRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.SearchProfilesResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.UploadPhotoRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The signed-in attendee's profile service (ServiceType.PROFILE, UrlBuilder base for the event).
 */
public interface ProfileApi {
    /**
     * The signed-in profile, typed as ProfileResponse.
     */
    @GET("profile")
    Call<BonaResponse<ProfileResponse>> getProfile();

    /**
     * The payload is typed Object, so the caller has to convert it.
     */
    @GET("profile/data")
    Call<BonaResponse<Object>> getData();

    /**
     * The answer body is untyped.
     */
    @POST("profile/save")
    Call<BonaResponse<Object>> saveProfile(@Body SaveMyProfileRequest request);

    /**
     * The saved relation attributes come back as a list.
     */
    @POST("relationAttributes/save")
    Call<BonaResponse<List<RelationAttribute>>> saveRelationAttributes(@Body SaveRelationAttributesRequest request);

    /**
     * Answers with a list of relation attributes, like the save call.
     */
    @POST("relationAttributes/delete")
    Call<BonaResponse<List<RelationAttribute>>> deleteRelationAttributes(@Body DeleteRelationAttributesRequest request);

    /**
     * The photo travels inside the request object.
     */
    @POST("profile/photo")
    Call<BonaResponse<Object>> uploadPhoto(@Body UploadPhotoRequest request);

    // The profile's interests as they stand after the change (the callers store them as RestProfileInterest).
    @POST("interests/add")
    Call<BonaResponse<List<RestProfileInterest>>> addIds(@Body AddOrRemoveIdsRequest request);

    /**
     * Same request and answer types as the add call.
     */
    @POST("interests/remove")
    Call<BonaResponse<List<RestProfileInterest>>> removeIds(@Body AddOrRemoveIdsRequest request);

    /**
     * Search criteria go in the body; matches come back as SearchProfilesResponse.
     */
    @POST("search")
    Call<BonaResponse<SearchProfilesResponse>> searchProfiles(@Body SearchProfilesRequest request);

    // The events the signed-in attendee attended (the attendees' filter offers them).
    @GET("events")
    Call<BonaResponse<List<FilterableEventResponse>>> getEvents();

    /**
     * Untyped answer, converted by the caller.
     */
    @GET("attendees")
    Call<BonaResponse<Object>> getAttendees();

    /**
     * eventKey fills the path segment; staleData is sent as a query parameter.
     */
    @GET("group/{eventKey}")
    Call<BonaResponse<ProfileResponse>> getGroup(@Path("eventKey") String eventKey, @Query("staleData") boolean staleData);

    /**
     * The id list itself is the request body.
     */
    @POST("byIds")
    Call<BonaResponse<Object>> getByIds(@Body List<Long> profileIds);

    /**
     * The session data goes as the body; the answer is untyped.
     */
    @POST("pasSession")
    Call<BonaResponse<Object>> sendPasSession(@Body PasSessionRequest request);
}
