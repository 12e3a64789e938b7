/*
 * Declares the Retrofit calls for event data sync and a few account requests: server clock delay,
 * paged updates and deletions per entity, the list of entities to sync, a bulk sync post, a header
 * banner, the latest tweet, and password and credential requests. Most paths are scoped by a
 * bonaEventId segment. Every call except getLastTweet returns its payload wrapped in a
 * BonaResponse.
 */
package net.norlanex.mwc.serveraccess;

import java.util.List;

import net.norlanex.mwc.serveraccess.restobjects.BannerResponse;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.ChangePasswordRequest;
import net.norlanex.mwc.serveraccess.restobjects.ForgotPasswordRequest;
import net.norlanex.mwc.serveraccess.restobjects.GetCredentialsRequest;
import net.norlanex.mwc.serveraccess.restobjects.GetCredentialsResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetMyRegTokenRequest;
import net.norlanex.mwc.serveraccess.restobjects.SyncRequest;
import net.norlanex.mwc.serveraccess.restobjects.SyncResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface BonaRestService {
    @GET("/delay/{timestamp}")
    public BonaResponse<Long> getDeviceDelay(@Path("timestamp") long timestamp);

    @GET("/android/{entity}/{bonaEventId}/deleted/page/{timestamp}/{pageNumber}/{pageSize}")
    public <T> BonaResponse<List<T>> getDeletesForEntityPaged(
            @Path("bonaEventId") long bonaEventId,
            @Path("entity") String entityName,
            @Path("timestamp") long timestamp,
            @Path("pageNumber") int pageNumber,
            @Path("pageSize") int pageSize);

    /**
     * Has the same URL shape as getDeletesForEntityPaged without the "deleted" segment, and binds
     * its parameters by name in the same way.
     */
    @GET("/android/{entity}/{bonaEventId}/page/{timestamp}/{pageNumber}/{pageSize}")
    public <T> BonaResponse<List<T>> getUpdatesForEntityPaged(
            @Path("bonaEventId") long bonaEventId,
            @Path("entity") String entityName,
            @Path("timestamp") long timestamp,
            @Path("pageNumber") int pageNumber,
            @Path("pageSize") int pageSize);

    @GET("/android/{bonaEventId}/banner")
    public BonaResponse<BannerResponse> getHeaderBanner(
            @Path("bonaEventId") long bonaEventId);

    @GET("/syncEntities")
    public BonaResponse<List<String>> getSyncEntities();

    /**
     * Posts a request body to this path, whereas BonaVisitorService.getMyRegToken issues a
     * bodyless GET on the same path.
     */
    @POST("/android/{bonaEventId}/profile/auth/token")
    public BonaResponse<String> getMyRegToken(
            @Path("bonaEventId") long bonaEventId,
            @Body GetMyRegTokenRequest getMyRegTokenRequest);

    @POST("/android/{bonaEventId}/sync")
    public BonaResponse<SyncResponse> sync(
            @Path("bonaEventId") long bonaEventId,
            @Body SyncRequest syncRequest);

    /**
     * Returns the body converted straight to a String, without the BonaResponse wrapper the other
     * calls here use.
     */
    @GET("/android/{bonaEventId}/tweet")
    public String getLastTweet(
            @Path("bonaEventId") long bonaEventId);

    @POST("/android/{bonaEventId}/profile/password/forgot")
    public BonaResponse<Boolean> forgotPassword(
            @Path("bonaEventId") long bonaEventId,
            @Body ForgotPasswordRequest forgotPasswordRequest);

    @POST("/android/{bonaEventId}/profile/password/change")
    public BonaResponse<Boolean> changePassword(
            @Path("bonaEventId") long bonaEventId,
            @Body ChangePasswordRequest changePasswordRequest);

    @POST("/android/{bonaEventId}/profile/credentials")
    public BonaResponse<GetCredentialsResponse> getCredentials(
            @Path("bonaEventId") long bonaEventId,
            @Body GetCredentialsRequest getCredentialsRequest);

}
