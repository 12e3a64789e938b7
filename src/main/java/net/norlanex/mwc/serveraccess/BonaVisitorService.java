/*
 * Declares the Retrofit calls for a visitor's event features: profile search and editing,
 * contacts, recommendations, conversations, messages, meetings, relation attributes, photo upload,
 * LinkedIn linking, visa update, QR code and confirmation page. Every path starts with
 * /android/{bonaEventId}, so each call needs the event id. getFinalConfirmationHtml and getQr
 * return the raw retrofit Response, leaving the caller to read the body itself. The rest are
 * converted into a BonaResponse around a typed payload.
 */
package net.norlanex.mwc.serveraccess;

import java.util.List;

import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.ConversationStatus;
import net.norlanex.mwc.serveraccess.restobjects.DeleteRelationAttributesRequest;
import net.norlanex.mwc.serveraccess.restobjects.DeleteRelationAttributesResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationRequest;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetQrRequest;
import net.norlanex.mwc.serveraccess.restobjects.LinkWithLinkedInRequest;
import net.norlanex.mwc.serveraccess.restobjects.Meeting;
import net.norlanex.mwc.serveraccess.restobjects.RelationAttribute;
import net.norlanex.mwc.serveraccess.restobjects.SaveMyUserProfileRequest;
import net.norlanex.mwc.serveraccess.restobjects.SaveRelationAttributesRequest;
import net.norlanex.mwc.serveraccess.restobjects.SearchProfilesRequest;
import net.norlanex.mwc.serveraccess.restobjects.SearchProfilesResponse;
import net.norlanex.mwc.serveraccess.restobjects.SendMeetingRequestRequest;
import net.norlanex.mwc.serveraccess.restobjects.SendMessageRequest;
import net.norlanex.mwc.serveraccess.restobjects.UpdateMeetingStatusRequest;
import net.norlanex.mwc.serveraccess.restobjects.UpdateVisaRequest;
import net.norlanex.mwc.serveraccess.restobjects.UploadPhotoRequest;
import net.norlanex.mwc.serveraccess.restobjects.UserProfileResponse;
import net.norlanex.mwc.serveraccess.restobjects.VisitorExhibitorRecommendation;
import net.norlanex.mwc.serveraccess.restobjects.VisitorSessionRecommendation;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface BonaVisitorService {

    /**
     * visitorId is a path segment, so one request returns the statuses of that visitor's
     * conversations as a list.
     */
    @GET("/android/{bonaEventId}/getConversationsStatus/{visitorId}")
    public BonaResponse<List<ConversationStatus>> getConversationsStatus(
            @Path("bonaEventId") long bonaEventId,
            @Path("visitorId") long visitorId);

    /**
     * Returns the unconverted HTTP response, so the HTML arrives as raw bytes that the caller
     * reads from getBody(). The localizador string is placed into the path.
     */
    @GET("/android/{bonaEventId}/finalConfirmation/{localizador}")
    public Response getFinalConfirmationHtml(
            @Path("bonaEventId") long bonaEventId,
            @Path("localizador") String localizador);

    /**
     * The search criteria travel in the POST body, not in the URL.
     */
    @POST("/android/{bonaEventId}/profiles")
    public BonaResponse<SearchProfilesResponse> searchProfiles(
            @Path("bonaEventId") long bonaEventId,
            @Body SearchProfilesRequest searchProfilesRequest);

    @GET("/android/{bonaEventId}/getExhibitorRecommendation")
    public BonaResponse<List<VisitorExhibitorRecommendation>> getExhibitorRecommendations(
            @Path("bonaEventId") long bonaEventId);

    @GET("/android/{bonaEventId}/profile")
    public BonaResponse<UserProfileResponse> getMyUserProfile(
            @Path("bonaEventId") long bonaEventId);

    @GET("/android/{bonaEventId}/getContacts/{userId}")
    public BonaResponse<List<Visitor>> getMyContacts(
            @Path("bonaEventId") long bonaEventId,
            @Path("userId") long userId);

    /**
     * Saving and deleting relation attributes use separate POST paths. Saving answers with a list
     * of RelationAttribute, while deleting answers with a DeleteRelationAttributesResponse.
     */
    @POST("/android/{bonaEventId}/saveRelationAttributes")
    public BonaResponse<List<RelationAttribute>> saveRelationAttributes(
            @Path("bonaEventId") long bonaEventId,
            @Body SaveRelationAttributesRequest saveRelationAttributesRequest);

    @POST("/android/{bonaEventId}/deleteRelationAttributes")
    public BonaResponse<DeleteRelationAttributesResponse> deleteRelationAttributes(
            @Path("bonaEventId") long bonaEventId,
            @Body DeleteRelationAttributesRequest deleteRelationAttributesRequest);

    @GET("/android/{bonaEventId}/getSessionRecommendation")
    public BonaResponse<List<VisitorSessionRecommendation>> getSessionRecommendations(
            @Path("bonaEventId") long bonaEventId);

    /**
     * This is the GET form of the path that BonaRestService.getMyRegToken posts a request body to.
     */
    @GET("/android/{bonaEventId}/profile/auth/token")
    public BonaResponse<String> getMyRegToken(
            @Path("bonaEventId") long bonaEventId);

    /**
     * Like getFinalConfirmationHtml, this returns the raw Response, so the caller reads the QR
     * output from its body instead of getting a converted object.
     */
    @POST("/android/{bonaEventId}/qr")
    public Response getQr(@Path("bonaEventId") long bonaEventId, @Body GetQrRequest getQrRequest);

    @GET("/android/{bonaEventId}/getMeetings/{visitorId}")
    public BonaResponse<List<Meeting>> getMeetings(
            @Path("bonaEventId") long bonaEventId,
            @Path("visitorId") long visitorId);

    /**
     * getConversation, sendMessage, sendMeetingRequest and updateMeetingStatus all answer with a
     * GetConversationResponse. After each send or status change, the caller therefore gets a
     * result in the same shape as a plain fetch.
     */
    @POST("/android/{bonaEventId}/getConversation")
    public BonaResponse<GetConversationResponse> getConversation(
            @Path("bonaEventId") long bonaEventId,
            @Body GetConversationRequest getConversationRequest);

    @POST("/android/{bonaEventId}/sendMessage")
    public BonaResponse<GetConversationResponse> sendMessage(
            @Path("bonaEventId") long bonaEventId,
            @Body SendMessageRequest sendMessageRequest);

    @POST("/android/{bonaEventId}/sendMeetingRequest")
    public BonaResponse<GetConversationResponse> sendMeetingRequest(
            @Path("bonaEventId") long bonaEventId,
            @Body SendMeetingRequestRequest sendMeetingRequestRequest);

    @POST("/android/{bonaEventId}/updateMeetingStatus")
    public BonaResponse<GetConversationResponse> updateMeetingStatus(
            @Path("bonaEventId") long bonaEventId,
            @Body UpdateMeetingStatusRequest updateMeetingStatusRequest);

    /**
     * Differs from getMyUserProfile only by the extra visitorId path segment, and both return a
     * UserProfileResponse.
     */
    @GET("/android/{bonaEventId}/profile/{visitorId}")
    public BonaResponse<UserProfileResponse> getUserProfile(
            @Path("bonaEventId") long bonaEventId,
            @Path("visitorId") long visitorId);

    @POST("/android/{bonaEventId}/profile/photo/upload")
    public BonaResponse<String> uploadPhoto(
            @Path("bonaEventId") long bonaEventId,
            @Body UploadPhotoRequest uploadPhotoRequest);

    @POST("/android/{bonaEventId}/linkWithLinkedIn")
    public BonaResponse<Boolean> linkWithLinkedIn(
            @Path("bonaEventId") long bonaEventId,
            @Body LinkWithLinkedInRequest linkWithLinkedInRequest);

    /**
     * The same /profile path answers a GET in getMyUserProfile and a POST here, so the HTTP method
     * alone decides between reading and saving.
     */
    @POST("/android/{bonaEventId}/profile")
    public BonaResponse<Boolean> saveMyUserProfile(
            @Path("bonaEventId") long bonaEventId,
            @Body SaveMyUserProfileRequest saveMyUserProfileRequest);

    @POST("/android/{bonaEventId}/updateVisa")
    public BonaResponse<Boolean> updateVisa(
            @Path("bonaEventId") long bonaEventId,
            @Body UpdateVisaRequest updateVisaRequest);

}
