/*
 * Wraps the app's calls to the Bona backend and to LinkedIn's OAuth and profile APIs in static
 * methods that catch RetrofitError and return a result object with success false and an error code
 * instead of throwing. Each public method fills a request bean from the UserProfile singleton,
 * LoginUtils and device metadata, then gets a freshly built Retrofit proxy from one of the
 * get...Service factories. It then turns failures into results through createBonaServerError or
 * one of the access-token error builders. The Bona factories share getBonaService, which wires an
 * OkHttp client with the socket factory and timeouts from ConnectionParams, an authorization
 * interceptor and a Gson deserializer that maps the server's envelope, error and auth-failure
 * bodies onto BonaResponse. Several read calls retry up to the configured maximum, and
 * guestAuthorize must run before getGuestToken because both use the static myUuid.
 */
package net.norlanex.mwc.serveraccess;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.OkHttpClient;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.DeletedEntity;
import net.norlanex.mwc.entityobjects.Visa;
import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.entityobjects.WaitingTime;
import net.norlanex.mwc.enums.EntityEnum;
import net.norlanex.mwc.provideraccess.beans.EntityObject;
import net.norlanex.mwc.serveraccess.restobjects.AccessTokenResponse;
import net.norlanex.mwc.serveraccess.restobjects.BannerResponse;
import net.norlanex.mwc.serveraccess.restobjects.BonaErrorData;
import net.norlanex.mwc.serveraccess.restobjects.BonaParam;
import net.norlanex.mwc.serveraccess.restobjects.BonaRequest;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.ChangePasswordRequest;
import net.norlanex.mwc.serveraccess.restobjects.ConversationStatus;
import net.norlanex.mwc.serveraccess.restobjects.DeleteRelationAttributesRequest;
import net.norlanex.mwc.serveraccess.restobjects.DeleteRelationAttributesRequestAttribute;
import net.norlanex.mwc.serveraccess.restobjects.DeleteRelationAttributesResponse;
import net.norlanex.mwc.serveraccess.restobjects.DeviceMetadata;
import net.norlanex.mwc.serveraccess.restobjects.ForgotPasswordRequest;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationRequest;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetCredentialsRequest;
import net.norlanex.mwc.serveraccess.restobjects.GetCredentialsResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetMyRegTokenRequest;
import net.norlanex.mwc.serveraccess.restobjects.GetQrRequest;
import net.norlanex.mwc.serveraccess.restobjects.LastTweetResponse;
import net.norlanex.mwc.serveraccess.restobjects.LinkWithLinkedInRequest;
import net.norlanex.mwc.serveraccess.restobjects.LinkedInAccessTokenResponse;
import net.norlanex.mwc.serveraccess.restobjects.LinkedInUserDetailsResponse;
import net.norlanex.mwc.serveraccess.restobjects.Meeting;
import net.norlanex.mwc.serveraccess.restobjects.RelationAttribute;
import net.norlanex.mwc.serveraccess.restobjects.SaveMyUserProfileRequest;
import net.norlanex.mwc.serveraccess.restobjects.SaveRelationAttributesRequest;
import net.norlanex.mwc.serveraccess.restobjects.SaveRelationAttributesRequestAttribute;
import net.norlanex.mwc.serveraccess.restobjects.SearchProfilesRequest;
import net.norlanex.mwc.serveraccess.restobjects.SearchProfilesResponse;
import net.norlanex.mwc.serveraccess.restobjects.SendMeetingRequestRequest;
import net.norlanex.mwc.serveraccess.restobjects.SendMessageRequest;
import net.norlanex.mwc.serveraccess.restobjects.SyncRequest;
import net.norlanex.mwc.serveraccess.restobjects.SyncResponse;
import net.norlanex.mwc.serveraccess.restobjects.UpdateMeetingStatusRequest;
import net.norlanex.mwc.serveraccess.restobjects.UpdateVisaRequest;
import net.norlanex.mwc.serveraccess.restobjects.UploadPhotoRequest;
import net.norlanex.mwc.serveraccess.restobjects.UserProfileResponse;
import net.norlanex.mwc.serveraccess.restobjects.VisitorExhibitorRecommendation;
import net.norlanex.mwc.serveraccess.restobjects.VisitorSessionRecommendation;
import net.norlanex.mwc.utils.BitmapUtils;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.GetSystemInfo;
import net.norlanex.mwc.utils.HttpLoggingInterceptor;
import net.norlanex.mwc.utils.LoginUtils;
import net.norlanex.mwc.utils.ServerAuthorizationInterceptor;
import net.norlanex.mwc.utils.UiUtils;

import org.simpleframework.xml.core.Persister;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

/**
 * Communication with Server using REST
 */
public class ServerAccess {

    /**
     * Each base path is appended to the BONA_BASE_URL string resource by a service factory, so
     * auth, REST content, visitor data, version checks and waiting times each get their own
     * Retrofit adapter and endpoint.
     */
    private static final String BASE_BONA_AUTH_URL = "/authserver";
    private static final String BASE_BONA_URL_REST = "/bona/rest/v1";
    private static final String BASE_BONA_URL_VISITOR = "/bona/visitor/v1";
    private static final String BASE_BONA_URL_VERSION = "/bona/version";
    private static final String BASE_BONA_URL_WAITING_TIMES = "/bona/waitingtimes/v1";

    /**
     * Byte budget handed to BitmapUtils.compressBitmap before an upload; it is decimal, 360 * 1000
     * = 360000 bytes, not 360 * 1024 = 368640.
     */
    public static final int MAX_BYTES_PHOTO = 360*1000; // 360 kB

    /**
     * Both codes are negative so they cannot clash with an HTTP status, which the error builders
     * otherwise store as the code; -999 marks a failure that produced no HTTP response at all, and
     * -998 an auth error body whose numeric code could not be read.
     */
    public static final int ERROR_CODE_TIMEOUT = -999;
    public static final int ERROR_CODE_AUTH_FAILED = -998;

    /**
     * Written by guestAuthorize and read back by getGuestToken as part of the credential
     * "myUuid@deviceId"; because it is shared static state, a second guestAuthorize replaces it,
     * and getGuestToken before any guestAuthorize concatenates the text "null" in its place.
     */
    private static String myUuid;

    /**
     * Sends only the login plus device metadata through the REST adapter, whose interceptor is
     * built with guestUserAllowed true, and returns the server's Boolean answer unchanged.
     */
    public static BonaResponse<Boolean> forgotPassword(String email) {
        BonaResponse<Boolean> result = null;
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
        forgotPasswordRequest.setDeviceMetadata(getDeviceMetadata());
        forgotPasswordRequest.setLogin(email);
        try {
            // The pattern used throughout the class starts here: a RetrofitError keeps the HTTP
            // status of its response as error code, or -999 when there was no response, so callers
            // get a result object instead of an exception for network and HTTP failures.
            result = getBonaRestService(null).forgotPassword(LoginUtils.getBonaEventId(), forgotPasswordRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        // After this check the returned value is non-null, so callers can read isSuccess without a
        // null test even when the proxy gave back nothing.
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * Sends the current and the new password together with the login in a single request; the
     * server decides whether the current password matches, and its Boolean is returned unchanged
     * with the same error mapping as forgotPassword.
     */
    public static BonaResponse<Boolean> changePassword(String email, String actualPassword, String newPassword) {
        BonaResponse<Boolean> result = null;
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        changePasswordRequest.setDeviceMetadata(getDeviceMetadata());
        changePasswordRequest.setLogin(email);
        changePasswordRequest.setPassword(actualPassword);
        changePasswordRequest.setNewPassword(newPassword);
        try {
            result = getBonaRestService(null).changePassword(LoginUtils.getBonaEventId(), changePasswordRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * The mail argument is placed in the request's token field, not a login field, and the request
     * goes through the REST adapter with guestUserAllowed true.
     */
    public static BonaResponse<GetCredentialsResponse> getCredentials(String mail) {
        BonaResponse<GetCredentialsResponse> result = null;
        GetCredentialsRequest getCredentialsRequest = new GetCredentialsRequest();
        getCredentialsRequest.setDeviceMetadata(getDeviceMetadata());
        getCredentialsRequest.setToken(mail);
        try {
            result = getBonaRestService(null).getCredentials(LoginUtils.getBonaEventId(), getCredentialsRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * Sends whichever credentials the caller has, login and password and/or LinkedIn id and token,
     * in one request; fields the caller passes as null are set as null, and the server picks which
     * ones to use.
     */
    public static BonaResponse<String> getMyRegTokenForGuestUser(String email, String password, String linkedInId, String linkedInToken) {
        BonaResponse<String> result = null;
        GetMyRegTokenRequest getMyRegTokenRequest = new GetMyRegTokenRequest();
        getMyRegTokenRequest.setDeviceMetadata(getDeviceMetadata());
        getMyRegTokenRequest.setLogin(email);
        getMyRegTokenRequest.setPassword(password);
        getMyRegTokenRequest.setIdLinkedIn(linkedInId);
        getMyRegTokenRequest.setTokenLinkedIn(linkedInToken);
        try {
            result = getBonaRestService(null).getMyRegToken(LoginUtils.getBonaEventId(), getMyRegTokenRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * Sends no request body, only the event id, and goes through the visitor adapter whose
     * interceptor is built with guestUserAllowed false, unlike the guest variant above which uses
     * the REST adapter.
     */
    public static BonaResponse<String> getMyRegTokenForLoggedInUser() {
        BonaResponse<String> result = null;
        try {

            result = getBonaVisitorService().getMyRegToken(LoginUtils.getBonaEventId());
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }

        return result;
    }

    public static BonaResponse<String> uploadPhoto(Bitmap photoBitmap) {
        BonaResponse<String> result = null;

        // The bitmap is compressed against the MAX_BYTES_PHOTO budget before encoding, and the
        // JSON body carries the Base64 text, which is about a third larger than the compressed
        // bytes.
        byte[] photoBytes = BitmapUtils.compressBitmap(photoBitmap, MAX_BYTES_PHOTO);
        // NO_WRAP keeps the Base64 text on one line; the default flag would insert a newline every
        // 76 characters into the JSON string.
        String photoBase64 = new String(Base64.encode(photoBytes, Base64.NO_WRAP));

        UploadPhotoRequest uploadPhotoRequest = new UploadPhotoRequest();
        uploadPhotoRequest.setDeviceMetadata(getDeviceMetadata());
        // The upload is tied to the login of the current UserProfile singleton, so a profile must
        // already be loaded when this is called.
        uploadPhotoRequest.setLogin(UserProfile.getInstance().getLogin());
        uploadPhotoRequest.setPhotoBase64(photoBase64);
        uploadPhotoRequest.setTypeFormat("image/jpeg");
        try {
            result = getBonaVisitorService().uploadPhoto(LoginUtils.getBonaEventId(), uploadPhotoRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * Unlike the JSON calls, the QR endpoint returns raw image bytes as a Retrofit Response, so
     * this method decodes the stream itself, saves a copy named "qrimage" through UiUtils built on
     * the given context, and wraps the Bitmap in a hand-built successful BonaResponse.
     */
    public static BonaResponse<Bitmap> getQr(Context context) {
        BonaResponse<Bitmap> result = null;
        GetQrRequest getQrRequest = new GetQrRequest();
        getQrRequest.setDeviceMetadata(getDeviceMetadata());
        getQrRequest.setLogin(UserProfile.getInstance().getLogin());
        // NOTE: Force the size of the QR
        getQrRequest.setWidth(UiUtils.dpToPx(MwcApplication.getInstance(), 150));
        // Width and height are both 150 dp converted to pixels with the application context, so
        // the requested square's pixel size follows the screen density.
        getQrRequest.setHeight(UiUtils.dpToPx(MwcApplication.getInstance(), 150));
        try {
            Response response = getBonaVisitorService().getQr(LoginUtils.getBonaEventId(), getQrRequest);
            TypedInput body = response.getBody();
            // A response without a body is turned into an error that carries that response's HTTP
            // status.
            if (body != null) {
                // Create a Bitmap from the stream
                Bitmap bmp = null;
                try {
                    // BitmapFactory reads the whole stream here; the image is then saved before
                    // being returned, so the stored copy and the returned Bitmap are the same
                    // decoded object.
                    bmp = BitmapFactory.decodeStream(body.in());
                    UiUtils ui = new UiUtils(context);
                    ui.saveToInternalSorage(bmp, "qrimage");
                } catch (IOException e) {
                    // An IOException while opening or reading the body stream returns at once with
                    // the response's status as error code, skipping the success wrapper below.
                    return createBonaServerError(response);
                }
                // Wrap the bitmap in a successful BonaResponse
                result = new BonaResponse<Bitmap>();
                result.setSuccess(true);
                // Timestamp and elements are zeroed because there is no server envelope to supply
                // them for a binary response.
                result.setTimestamp(0L);
                result.setElements(0);
                result.setResponseData(bmp);
            } else {
                result = createBonaServerError(response);
            }
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        return result;
    }


    public static BonaResponse<UserProfileResponse> getMyUserProfile() {
        BonaResponse<UserProfileResponse> result = null;
        BonaRequest bonaRequest = new BonaRequest();
        bonaRequest.setDeviceMetadata(getDeviceMetadata());
        try {
            // Only the event id is sent; which profile comes back depends on the visitor adapter's
            // interceptor, not on any argument.
            result = getBonaVisitorService().getMyUserProfile(LoginUtils.getBonaEventId());
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * Sends the current visitor id, the relation type and the attribute list as one request, so
     * every listed attribute is removed in a single call.
     */
    public static BonaResponse<DeleteRelationAttributesResponse> deleteRelationAttributes(String relationType, List<DeleteRelationAttributesRequestAttribute> attributeList) {
        BonaResponse<DeleteRelationAttributesResponse> result = null;
        DeleteRelationAttributesRequest bonaRequest = new DeleteRelationAttributesRequest();
        bonaRequest.setDeviceMetadata(getDeviceMetadata());
        bonaRequest.setVisitorId(UserProfile.getInstance().getId());
        bonaRequest.setType(relationType);
        bonaRequest.setAttributes(attributeList);
        // The do-while always makes one attempt and repeats while the result is null or
        // unsuccessful; with getReadMaxRetries() at 3 that is at most three attempts, with 0 or 1
        // exactly one. A server answer with success false is retried the same way as a network
        // error.
        int currentRetry = 0;
        // Execute request with a limited number of retries
        do {
            try {
                result = getBonaVisitorService().deleteRelationAttributes(LoginUtils.getBonaEventId(), bonaRequest);
            } catch (RetrofitError error) {
                // Error connecting to server, build error manually
                result = createBonaServerError(error.getResponse());
            }
            currentRetry++;
        } while ((result == null || !result.isSuccess()) && currentRetry < ConnectionParams.getInstance().getReadMaxRetries());
        return result;
    }

    /**
     * Same request shape and retry loop as deleteRelationAttributes, but the successful answer
     * carries the saved attributes as a list of RelationAttribute.
     */
    public static BonaResponse<List<RelationAttribute>> saveRelationAttributes(String relationType, List<SaveRelationAttributesRequestAttribute> attributeList) {
        BonaResponse<List<RelationAttribute>> result = null;
        SaveRelationAttributesRequest bonaRequest = new SaveRelationAttributesRequest();
        bonaRequest.setDeviceMetadata(getDeviceMetadata());
        bonaRequest.setVisitorId(UserProfile.getInstance().getId());
        bonaRequest.setType(relationType);
        bonaRequest.setAttributes(attributeList);
        int currentRetry = 0;
        // Execute request with a limited number of retries
        do {
            try {
                result = getBonaVisitorService().saveRelationAttributes(LoginUtils.getBonaEventId(), bonaRequest);
            } catch (RetrofitError error) {
                // Error connecting to server, build error manually
                result = createBonaServerError(error.getResponse());
            }
            currentRetry++;
        } while ((result == null || !result.isSuccess()) && currentRetry < ConnectionParams.getInstance().getReadMaxRetries());
        // Reached only when every attempt came back null, since a RetrofitError is already turned
        // into a non-null error inside the loop.
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * Looks up any visitor by id, not only the logged-in one, and makes a single attempt with no
     * retries.
     */
    public static BonaResponse<UserProfileResponse> getUserProfile(long userId) {
        BonaResponse<UserProfileResponse> result = null;
        try {
            result = getBonaVisitorService().getUserProfile(LoginUtils.getBonaEventId(), userId);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * Returns HTML text rather than a BonaResponse; the localizer arrives already Base64-encoded
     * from the caller and is passed through unchanged.
     */
    public static String getFinalConfirmationHtml(String localizerBase64) {
        String result;
        try {
            Response response = getBonaVisitorService().getFinalConfirmationHtml(LoginUtils.getBonaEventId(), localizerBase64);
            // getStringFromStream rewrites every line ending as the platform separator, so the
            // HTML text returned can differ from the server bytes in its line breaks.
            result = ServerAccess.getStringFromStream(response);
        } catch (Exception e) {
            // Any failure loading the page falls back to a localized error text
            result = MwcApplication.getInstance().getString(R.string.error_cannot_load_final_confirmation_webview);
        }
        return result;
    }

    /**
     * Copies the fields of the UserProfile singleton into the request one by one; a field added to
     * UserProfile is not sent to the server until a matching setter call is added in this list.
     */
    public static BonaResponse<Boolean> saveMyUserProfile() {
        BonaResponse<Boolean> result = null;
        SaveMyUserProfileRequest saveMyUserProfileRequest = new SaveMyUserProfileRequest();
        saveMyUserProfileRequest.setDeviceMetadata(getDeviceMetadata());
        // Wrap the UserProfile in the request
        UserProfile userProfile = UserProfile.getInstance();
        // The event id travels twice, inside the request body here and as the path argument of the
        // call below.
        saveMyUserProfileRequest.setBonaEventId(LoginUtils.getBonaEventId());
        // The modified and created dates are sent as held locally, so the values the server
        // receives are the ones last stored in UserProfile.
        saveMyUserProfileRequest.setModifiedDate(userProfile.getModifiedDate());
        saveMyUserProfileRequest.setId(userProfile.getId());
        saveMyUserProfileRequest.setLogin(userProfile.getLogin());
        saveMyUserProfileRequest.setLastNames(userProfile.getLastNames());
        saveMyUserProfileRequest.setFirstNames(userProfile.getFirstNames());
        saveMyUserProfileRequest.setCompanyName(userProfile.getCompanyName());
        saveMyUserProfileRequest.setPhotoUrl(userProfile.getPhotoUrl());
        saveMyUserProfileRequest.setJobTitle(userProfile.getJobTitle());
        saveMyUserProfileRequest.setNetworkingEnabled(userProfile.isNetworkingEnabled());
        saveMyUserProfileRequest.setIdLinkedIn(userProfile.getIdLinkedIn());
        saveMyUserProfileRequest.setBiography(userProfile.getBiography());
        saveMyUserProfileRequest.setReasonForAttending(userProfile.getReasonForAttending());
        saveMyUserProfileRequest.setTown(userProfile.getTown());
        saveMyUserProfileRequest.setCounty(userProfile.getCounty());
        saveMyUserProfileRequest.setCountryId(userProfile.getCountryId());
        saveMyUserProfileRequest.setWebsite(userProfile.getWebsite());
        saveMyUserProfileRequest.setTwitter(userProfile.getTwitter());
        saveMyUserProfileRequest.setCreatedDate(userProfile.getCreatedDate());
        saveMyUserProfileRequest.setPhone(userProfile.getPhone());
        saveMyUserProfileRequest.setPhotoValidationStatus(userProfile.getPhotoValidationStatus());
        saveMyUserProfileRequest.setRegStatus(userProfile.getRegStatus());
        saveMyUserProfileRequest.setCheckInDate(userProfile.getCheckInDate());
        saveMyUserProfileRequest.setTokenLinkedIn(userProfile.getTokenLinkedIn());
        saveMyUserProfileRequest.setMerchantId(userProfile.getMerchantId());
        saveMyUserProfileRequest.setLocalizador(userProfile.getLocalizador());
        saveMyUserProfileRequest.setVisitorGroupId(userProfile.getVisitorGroupId());
        saveMyUserProfileRequest.setJobFunction(userProfile.getJobFunction());
        saveMyUserProfileRequest.setFree2(userProfile.getFree2());
        saveMyUserProfileRequest.setTechnicalSeminars(userProfile.getTechnicalSeminars());
        saveMyUserProfileRequest.setFastTrack(userProfile.isFastTrack());
        saveMyUserProfileRequest.setVisa(userProfile.getVisa());
        saveMyUserProfileRequest.setVisaProcess(userProfile.getVisaProcess());
        saveMyUserProfileRequest.setVisaValid(userProfile.isVisaValid());
        saveMyUserProfileRequest.setSkills(userProfile.getSkills());
        saveMyUserProfileRequest.setAttendingDays(userProfile.getAttendingDays());
        saveMyUserProfileRequest.setInterests(userProfile.getInterests());
        saveMyUserProfileRequest.setRoles(userProfile.getRoles());

        try {
            result = getBonaVisitorService().saveMyUserProfile(LoginUtils.getBonaEventId(), saveMyUserProfileRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    public static BonaResponse<List<ConversationStatus>> getConversationsStatus() {
        BonaResponse<List<ConversationStatus>> result = null;
        try {
            // Fetches the status list of every conversation of the current user id in one call.
            result = getBonaVisitorService().getConversationsStatus(LoginUtils.getBonaEventId(), UserProfile.getInstance().getId());
            if (result.isSuccess()) {
                // Sorting happens in place on the list inside the response and only for successful
                // answers; error results are passed on untouched.
                Collections.sort(result.getResponseData(), new Comparator<ConversationStatus>() {
                    @Override
                    public int compare(ConversationStatus lhs, ConversationStatus rhs) {
                        // Negating Long.compare gives newest first: last timestamps 5 and 9 come
                        // out as 9, then 5; equal timestamps keep their relative order because
                        // Collections.sort is stable.
                        return -Long.compare(lhs.getLastTimestamp(), rhs.getLastTimestamp());
                    }
                });

            }
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    public static BonaResponse<List<Meeting>> getMeetings() {
        BonaResponse<List<Meeting>> result = null;
        try {
            // Meetings are requested for the current user id with a single attempt and no retries.
            result = getBonaVisitorService().getMeetings(LoginUtils.getBonaEventId(), UserProfile.getInstance().getId());
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    public static BonaResponse<Boolean> updateVisa(Visa visa) {
        BonaResponse<Boolean> result = null;
        try {
            // The request is built inside the try, together with the call, and pairs the given
            // visa with the current user id and device metadata.
            UpdateVisaRequest updateVisaRequest = new UpdateVisaRequest();
            updateVisaRequest.setDeviceMetadata(getDeviceMetadata());
            updateVisaRequest.setVisa(visa);
            updateVisaRequest.setUserId(UserProfile.getInstance().getId());

            result = getBonaVisitorService().updateVisa(LoginUtils.getBonaEventId(), updateVisaRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * The four id arguments describe an existing conversation in either direction; the method
     * works out which side the current user is on and addresses the request to the other side. The
     * order here is fromVisitor, fromExhibitor, toVisitor, toExhibitor, which differs from
     * sendMessage, so callers must follow each signature. An exhibitor id above zero counts as
     * present.
     */
    public static BonaResponse<GetConversationResponse> sendMeetingRequest(Long dateFrom, Long dateTo, String subject, String body, String location, Long fromVisitorId, Long fromExhibitorId, Long toVisitorId, Long toExhibitorId) {
        BonaResponse<GetConversationResponse> result = null;
        try {

            SendMeetingRequestRequest sendMeetingRequestRequest = new SendMeetingRequestRequest();
            sendMeetingRequestRequest.setRunningTimeFrom(dateFrom);
            sendMeetingRequestRequest.setRunningTimeTo(dateTo);
            sendMeetingRequestRequest.setSubject(subject);
            sendMeetingRequestRequest.setBody(body);
            sendMeetingRequestRequest.setMeetingLocation(location);
            // The currently logged-in user is always the "fromVisitor"
            sendMeetingRequestRequest.setFromVisitor(UserProfile.getInstance().getId());
            // If the logged-in user took part on behalf of an exhibitor, send from that exhibitor
            if (UserProfile.getInstance().getId() == toVisitorId && toExhibitorId > 0) {
                sendMeetingRequestRequest.setFromExhibitor(toExhibitorId);
            }
            // Both checks can run; the second one wins only when the current user is both the from
            // and the to visitor.
            if (UserProfile.getInstance().getId() == fromVisitorId && fromExhibitorId > 0) {
                sendMeetingRequestRequest.setFromExhibitor(fromExhibitorId);
            }
            // The recipient is the other participant of the conversation
            if (UserProfile.getInstance().getId() == toVisitorId) {
                if (fromExhibitorId > 0) {
                    // exhibitor <--> visitor
                    sendMeetingRequestRequest.setToExhibitor(fromExhibitorId);
                } else {
                    // visitor <--> visitor
                    sendMeetingRequestRequest.setToVisitor(fromVisitorId);
                }
            }
            if (UserProfile.getInstance().getId() == fromVisitorId) {
                if (toExhibitorId > 0) {
                    // exhibitor <--> visitor
                    sendMeetingRequestRequest.setToExhibitor(toExhibitorId);
                } else {
                    sendMeetingRequestRequest.setToVisitor(toVisitorId);
                }
            }
            result = getBonaVisitorService().sendMeetingRequest(LoginUtils.getBonaEventId(), sendMeetingRequestRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * Applies the same sender and recipient rules as sendMeetingRequest without dates or location,
     * but takes its ids in the order fromVisitor, toVisitor, fromExhibitor, toExhibitor.
     */
    public static BonaResponse<GetConversationResponse> sendMessage(String subject, String body, Long fromVisitorId, Long toVisitorId, Long fromExhibitorId, Long toExhibitorId) {
        BonaResponse<GetConversationResponse> result = null;
        try {
            SendMessageRequest sendMessageRequest = new SendMessageRequest();
            sendMessageRequest.setSubject(subject);
            sendMessageRequest.setBody(body);
            // The currently logged-in user is always the "fromVisitor"
            sendMessageRequest.setFromVisitor(UserProfile.getInstance().getId());
            // If the logged-in user took part on behalf of an exhibitor, send from that exhibitor
            if (UserProfile.getInstance().getId() == toVisitorId && toExhibitorId > 0) {
                sendMessageRequest.setFromExhibitor(toExhibitorId);
            }
            if (UserProfile.getInstance().getId() == fromVisitorId && fromExhibitorId > 0) {
                sendMessageRequest.setFromExhibitor(fromExhibitorId);
            }
            // The recipient is the other participant of the conversation
            if (UserProfile.getInstance().getId() == toVisitorId) {
                if (fromExhibitorId > 0) {
                    // exhibitor <--> visitor
                    sendMessageRequest.setToExhibitor(fromExhibitorId);
                } else {
                    // visitor <--> visitor
                    sendMessageRequest.setToVisitor(fromVisitorId);
                }
            }
            if (UserProfile.getInstance().getId() == fromVisitorId) {
                if (toExhibitorId > 0) {
                    // exhibitor <--> visitor
                    sendMessageRequest.setToExhibitor(toExhibitorId);
                } else {
                    sendMessageRequest.setToVisitor(toVisitorId);
                }
            }
            result = getBonaVisitorService().sendMessage(LoginUtils.getBonaEventId(), sendMessageRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    public static BonaResponse<GetConversationResponse> updateMeetingStatus(long id, int newStatusRequestId){
        BonaResponse<GetConversationResponse> result = null;
        try {
            // Only the meeting id, the new status number and the acting visitor are sent; the
            // status value is passed through unchanged, with no check of its range here.
            UpdateMeetingStatusRequest updateMeetingStatusRequest = new UpdateMeetingStatusRequest();
            updateMeetingStatusRequest.setFromVisitor(UserProfile.getInstance().getId());
            updateMeetingStatusRequest.setId(id);
            updateMeetingStatusRequest.setStatus(newStatusRequestId);
            result = getBonaVisitorService().updateMeetingStatus(LoginUtils.getBonaEventId(), updateMeetingStatusRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }



    public static BonaResponse<List<Visitor>> getMyContacts(){
        BonaResponse<List<Visitor>> result = null;
        // Execute request with a limited number of retries
        int retryCount = 0;
        do {
            try {
                result = getBonaVisitorService().getMyContacts(LoginUtils.getBonaEventId(), UserProfile.getInstance().getId());
            } catch (RetrofitError error) {
                // Error connecting to server, build error manually
                result = createBonaServerError(error.getResponse());
            }
            retryCount++;
        } while ((result == null || !result.isSuccess()) && retryCount < ConnectionParams.getInstance().getReadMaxRetries());
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    // Request without filtering
    public static BonaResponse<SearchProfilesResponse> searchProfiles(boolean random) {
        BonaResponse<SearchProfilesResponse> result = null;
        SearchProfilesRequest searchProfilesRequest = new SearchProfilesRequest();
        searchProfilesRequest.setDeviceMetadata(getDeviceMetadata());
        searchProfilesRequest.setRandom(random);
        searchProfilesRequest.setVisitorId(UserProfile.getInstance().getId());
        try {
            result = getBonaVisitorService().searchProfiles(LoginUtils.getBonaEventId(), searchProfilesRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    // Request with filtering, other users can be filtered by roles, interests, notes
    public static BonaResponse<SearchProfilesResponse> searchProfiles(boolean random, String search,
                                                                      int pageNumber, int pageSize,
                                                                      boolean allNotes,
                                                                      List<Long> roles, List<Long> interests) {
        BonaResponse<SearchProfilesResponse> result = null;
        SearchProfilesRequest searchProfilesRequest = new SearchProfilesRequest();
        searchProfilesRequest.setDeviceMetadata(getDeviceMetadata());
        searchProfilesRequest.setRandom(random);
        searchProfilesRequest.setVisitorId(UserProfile.getInstance().getId());
        searchProfilesRequest.setKeyword(search);
        searchProfilesRequest.setPage(pageNumber);
        searchProfilesRequest.setPageSize(pageSize);
        searchProfilesRequest.setNotes(allNotes);
        searchProfilesRequest.setFilterRole(roles);
        searchProfilesRequest.setFilterInterests(interests);
        try {
            result = getBonaVisitorService().searchProfiles(LoginUtils.getBonaEventId(), searchProfilesRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * Builds the parameters that identify a conversation from its two sides, where -1 means no
     * exhibitor on that side; the three blocks run in order and later ones overwrite fields set
     * earlier.
     */
    public static BonaResponse<GetConversationResponse> getConversation(long fromVisitorId, long toVisitorId, long fromExhibitorId, long toExhibitorId) {
        BonaResponse<GetConversationResponse> result = null;
        GetConversationRequest getConversationRequest = new GetConversationRequest();
        GetConversationRequest.GetConversationRequestParams params = new GetConversationRequest.GetConversationRequestParams();
        // 1. There is no exhibitor --> always 2 visitors
        if (toExhibitorId == -1 && fromExhibitorId == -1) {
            // [VISITOR VS VISITOR]
            if (UserProfile.getInstance().getId() == toVisitorId) {
                params.setVisitorId(toVisitorId); // The logged-in user is "me"
                params.setOtherVisitorId(fromVisitorId);
            } else {
                params.setVisitorId(fromVisitorId);
                params.setOtherVisitorId(toVisitorId);
            }
        }
        // 2. The other participant is an exhibitor
        if (UserProfile.getInstance().getId() != toVisitorId && toExhibitorId != -1) {
            params.setOtherExhibitorId(toExhibitorId);
            params.setVisitorId(fromVisitorId);
        }
        if (UserProfile.getInstance().getId() != fromVisitorId && fromExhibitorId != -1) {
            params.setOtherExhibitorId(fromExhibitorId);
            params.setVisitorId(toVisitorId);
        }
        // 3. The logged-in user took part on behalf of an exhibitor
        if (UserProfile.getInstance().getId() == toVisitorId && toExhibitorId != -1) {
            params.setVisitorId(toVisitorId);
            params.setExhibitorId(toExhibitorId);
            params.setOtherVisitorId(fromVisitorId);
        }
        if (UserProfile.getInstance().getId() == fromVisitorId && fromExhibitorId != -1) {
            params.setVisitorId(fromVisitorId);
            params.setExhibitorId(fromExhibitorId);
            params.setOtherVisitorId(toVisitorId);
        }
        getConversationRequest.setParams(params);

        try {
            result = getBonaVisitorService().getConversation(LoginUtils.getBonaEventId(), getConversationRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }

        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * Links the given LinkedIn id and token through the visitor adapter, so the link applies to
     * the account that adapter's interceptor identifies, not to any id passed here.
     */
    public static BonaResponse<Boolean> linkWithLinkedIn(String linkedInId, String linkedInToken) {
        BonaResponse<Boolean> result = null;
        LinkWithLinkedInRequest linkWithLinkedInRequest = new LinkWithLinkedInRequest();
        linkWithLinkedInRequest.setDeviceMetadata(getDeviceMetadata());
        linkWithLinkedInRequest.setIdLinkedIn(linkedInId);
        linkWithLinkedInRequest.setTokenLinkedIn(linkedInToken);
        try {
            result = getBonaVisitorService().linkWithLinkedIn(LoginUtils.getBonaEventId(), linkWithLinkedInRequest);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    public static BonaResponse<List<VisitorSessionRecommendation>> getSessionRecommendations() {
        BonaResponse<List<VisitorSessionRecommendation>> result = null;
        try {
            // Only the event id is sent; the recommendations returned depend on the visitor
            // adapter's interceptor, and there is a single attempt with no retries.
            result = getBonaVisitorService().getSessionRecommendations(LoginUtils.getBonaEventId());
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }

        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    public static BonaResponse<List<VisitorExhibitorRecommendation>> getExhibitorRecommendations() {
        BonaResponse<List<VisitorExhibitorRecommendation>> result = null;
        try {
            // Same call shape as getSessionRecommendations, returning exhibitor recommendations
            // instead of sessions.
            result = getBonaVisitorService().getExhibitorRecommendations(LoginUtils.getBonaEventId());
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }

        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    public static BonaResponse<List<WaitingTime>> getWaitingTimes() {
        BonaResponse<List<WaitingTime>> result = null;
        try {
            // Uses its own waiting-times base path with guestUserAllowed true, so it goes through
            // the same interceptor setup as the REST content calls.
            result = getBonaWaitingTimesService().getWaitingTimes(LoginUtils.getBonaEventId());
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }

        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    public static BonaResponse<LastTweetResponse> getLastTweet() {
        BonaResponse<LastTweetResponse> result = null;
        try {
            // This endpoint answers with XML text, so the proxy returns a String that is
            // re-encoded as UTF-8 bytes and parsed by Simple XML's Persister below.
            String xmlResponse = getBonaRestService(null).getLastTweet(LoginUtils.getBonaEventId());
            InputStream xmlByteArrayInputStream = new ByteArrayInputStream(xmlResponse.getBytes("UTF-8"));
            // Parse the xml return value to a Response object
            Persister serializer = new Persister();
            // If the text is null or the XML does not match LastTweetResponse, the generic handler
            // turns the failure into a -999 error; RetrofitError is caught first so a network or
            // HTTP failure keeps its status.
            LastTweetResponse responseData = serializer.read(LastTweetResponse.class, xmlByteArrayInputStream);

            // The parsed object is wrapped in a hand-built successful BonaResponse with zero
            // timestamp and elements, because the XML answer has no envelope.
            result = new BonaResponse<LastTweetResponse>();
            result.setSuccess(true);
            result.setTimestamp(0L);
            result.setElements(0);
            result.setResponseData(responseData);

        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        } catch (Exception e) {
            // Error parsing object, build error manually
            result = createBonaServerError(null);
        }

        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    public static BonaResponse<Long> getDeviceDelay(long localTimeStamp) {
        BonaResponse<Long> result = null;
        // Execute request with a limited number of retries
        int currentRetry = 0;
        do {
            try {
                // Sends the device's local timestamp without an event id, retrying like the other
                // read calls; the server's Long answer is returned as is.
                result = getBonaRestService(null).getDeviceDelay(localTimeStamp);
            } catch (RetrofitError error) {
                // Error connecting to server, build error manually
                result = createBonaServerError(error.getResponse());
            }
            currentRetry++;
        } while ((result == null || !result.isSuccess()) && currentRetry < ConnectionParams.getInstance().getReadMaxRetries());
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }


    public static BonaResponse<List<String>> getSyncEntities() {
        BonaResponse<List<String>> result = null;
        // Execute request with a limited number of retries
        int currentRetry = 0;
        do {
            try {
                // Fetches the list of entity names without an event id, with the standard retry
                // loop.
                result = getBonaRestService(null).getSyncEntities();
            } catch (RetrofitError error) {
                // Error connecting to server, build error manually
                result = createBonaServerError(error.getResponse());
            }
            currentRetry++;
        } while ((result == null || !result.isSuccess()) && currentRetry < ConnectionParams.getInstance().getReadMaxRetries());
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * Builds one last-synced timestamp per known entity from the stored list and sends them in a
     * single sync request with retries.
     */
    public static BonaResponse<SyncResponse> sync(List<EntityObject> lastEntitySyncList) {
        BonaResponse<SyncResponse> result = null;
        SyncRequest syncRequest = new SyncRequest();
        SyncRequest.SyncRequestParams params = new SyncRequest.SyncRequestParams();
        for (EntityObject entityObject : lastEntitySyncList) {
            // A name that fromName maps to null is logged and skipped, so one unknown entity does
            // not stop the others from being sent.
            EntityEnum entityEnum = EntityEnum.fromName(entityObject.getEntity());
            if (entityEnum == null) {
                Log.d("ServerAccess", "Found entity that does not exist in EntityEnum: " + entityObject.getEntity());
            } else {
                // If the list holds the same entity twice, the later timestamp overwrites the
                // earlier one; entities missing from the list leave their parameter unset, and
                // enum values without a case here add nothing.
                switch (entityEnum) {
                    case COUNTRY:
                        params.setCountry(entityObject.getTimestamp());
                        break;
                    case DOWNLOADABLE:
                        params.setDownloadable(entityObject.getTimestamp());
                        break;
                    case EVENT_DAY:
                        params.setEventDay(entityObject.getTimestamp());
                        break;
                    case EXHIBITOR:
                        params.setExhibitor(entityObject.getTimestamp());
                        break;
                    case PRODUCT:
                        params.setProduct(entityObject.getTimestamp());
                        break;
                    case SESSION:
                        params.setSession(entityObject.getTimestamp());
                        break;
                    case SPEAKER:
                        params.setSpeaker(entityObject.getTimestamp());
                        break;
                    case TAG:
                        params.setTag(entityObject.getTimestamp());
                        break;
                    case TRACK:
                        params.setTrack(entityObject.getTimestamp());
                        break;
                    case VISITOR_GROUP:
                        params.setVisitorGroup(entityObject.getTimestamp());
                        break;
                    case POINT_OF_INTEREST:
                        params.setPointOfInterest(entityObject.getTimestamp());
                        break;
                    case INTEREST:
                        params.setInterest(entityObject.getTimestamp());
                        break;
                    case VISITOR_ROLE:
                        params.setVisitorRole(entityObject.getTimestamp());
                        break;
                    case SPONSOR:
                        params.setSponsor(entityObject.getTimestamp());
                        break;
                    case FOOD_CATEGORY:
                        params.setFoodCategory(entityObject.getTimestamp());
                        break;
                    case POI_PRODUCT:

                        params.setPoiProduct(entityObject.getTimestamp());
                        break;
                    case POI_TYPE:
                        params.setPoiType(entityObject.getTimestamp());
                        break;
                    case POI_CATEGORY:
                        params.setPoiCategory(entityObject.getTimestamp());
                        break;
                    case POI_TREND:
                        params.setPoiTrend(entityObject.getTimestamp());
                        break;
                    case BUILDING:
                        params.setBuilding(entityObject.getTimestamp());
                        break;
                }
            }
        }
        syncRequest.setParams(params);
        // Execute request with a limited number of retries
        int currentRetry = 0;
        // The parameter object is built once above, so every retry sends the same timestamps.
        do {
            try {
                result = getBonaRestService(null).sync(LoginUtils.getBonaEventId(), syncRequest);
            } catch (RetrofitError error) {
                // Error connecting to server, build error manually
                result = createBonaServerError(error.getResponse());
            }
            currentRetry++;
        } while ((result == null || !result.isSuccess()) && currentRetry < ConnectionParams.getInstance().getReadMaxRetries());
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * The generic T is erased at run time, so the entity's class from EntityEnum is handed to the
     * REST adapter, whose deserializer rebuilds BonaResponse of List of that class. The caller's T
     * must match entity.getEntityClass(), otherwise the list elements are not of type T at run
     * time.
     */
    public static <T> BonaResponse<List<T>> getUpdatesForEntityPaged(EntityEnum entity, long lastUpdatedTimeMillis, int page, int pageSize) {
        BonaResponse<List<T>> result = null;
        // Execute request with a limited number of retries
        int currentRetry = 0;
        do {
            try {
                // The entity name selects the server collection, and the time, page and page size
                // are passed unchanged, so paging is driven entirely by the caller.
                result = getBonaRestService(entity.getEntityClass()).getUpdatesForEntityPaged(LoginUtils.getBonaEventId(), entity.getName(), lastUpdatedTimeMillis, page, pageSize);
            } catch (RetrofitError error) {
                // Error connecting to server, build error manually
                result = createBonaServerError(error.getResponse());
            }
            currentRetry++;
        } while ((result == null || !result.isSuccess()) && currentRetry < ConnectionParams.getInstance().getReadMaxRetries());
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    public static BonaResponse<List<DeletedEntity>> getDeletesForEntityPaged(EntityEnum entity, long lastDeletedTimeMillis, int page, int pageSize) {
        BonaResponse<List<DeletedEntity>> result = null;
        // Execute request with a limited number of retries
        int currentRetry = 0;
        do {
            try {
                // Deletions of every entity type come back as DeletedEntity records; only the
                // entity name decides which collection's deletions are listed.
                result = getBonaRestService(DeletedEntity.class).getDeletesForEntityPaged(LoginUtils.getBonaEventId(), entity.getName(), lastDeletedTimeMillis, page, pageSize);
            } catch (RetrofitError error) {
                // Error connecting to server, build error manually
                result = createBonaServerError(error.getResponse());
            }
            currentRetry++;
        } while ((result == null || !result.isSuccess()) && currentRetry < ConnectionParams.getInstance().getReadMaxRetries());
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    public static BonaResponse<BannerResponse> getHeaderBanner() {
        BonaResponse<BannerResponse> result = null;
        try {
            // A single attempt through the REST adapter with no type hint, so the answer is parsed
            // with the declared BannerResponse type.
            result = getBonaRestService(null).getHeaderBanner(LoginUtils.getBonaEventId());
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            result = createBonaServerError(error.getResponse());
        }
        if (result == null) {
            // Unknown error, create default error
            result = createBonaServerError(null);
        }
        return result;
    }

    /**
     * @param fast Use fast or standard timeout server test
     * @return the status of the app version as reported by the server
     */
    public static BonaResponse<Integer> getVersionStatus(boolean fast) {
        BonaResponse<Integer> bonaResponse = null;
        Context context = MwcApplication.getInstance();
        String versionName = "Unknown";
        try {
            // On lookup failure versionName stays "Unknown" and that text is sent to the server as
            // the version, so the version check still runs.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Ok, the number will be "Unknown"
        }
        try {
            // With fast true the call uses the five-second client, otherwise the timeouts from
            // ConnectionParams.
            bonaResponse = getBonaVersionService(fast).manageVersion(versionName);
        } catch (RetrofitError error) {
            // Error connecting to server, build error manually
            bonaResponse = createBonaServerError(error.getResponse());
        }
        if (bonaResponse == null) {
            // Unknown error, create default error
            bonaResponse = createBonaServerError(null);
        }
        return bonaResponse;
    }

    public static BonaResponse<List<BonaParam>> getVersionParams() {
        BonaResponse<List<BonaParam>> bonaResponse = null;
        // Execute request with a limited number of retries
        int currentRetry = 0;
        do {
            try {
                // NOTE: Use the standard timeouts here
                bonaResponse = getBonaVersionService(false).getParams();
            } catch (RetrofitError error) {
                // Error connecting to server, build error manually
                bonaResponse = createBonaServerError(error.getResponse());
            }
            currentRetry++;
        } while ((bonaResponse == null || !bonaResponse.isSuccess()) && currentRetry < ConnectionParams.getInstance().getReadMaxRetries());
        if (bonaResponse == null) {
            // Unknown error, create default error
            bonaResponse = createBonaServerError(null);
        }
        return bonaResponse;
    }

    public static String guestAuthorize() {
        String authorizeResponse = null;
        try {
            Context context = MwcApplication.getInstance();
            // A new random id is generated on every call and kept in myUuid for the following
            // getGuestToken.
            myUuid = UUID.randomUUID().toString();
            // The authorize call sends the client id, the new id and the device id; on a
            // RetrofitError the method returns null instead of an error object, so callers must
            // null-check.
            authorizeResponse = getBonaAuthService().authorize(getClientId(), myUuid, GetSystemInfo.getDeviceId(context));
        } catch (RetrofitError error) {
            // Leave it as null
        }
        return authorizeResponse;
    }

    public static AccessTokenResponse getGuestToken(String authorizedUid) {
        AccessTokenResponse result = null;
        try {
            Context context = MwcApplication.getInstance();
            // Uses a password grant with scope "read write delete" for the synthetic user "guest@"
            // plus authorizedUid, and as password the id kept by guestAuthorize joined to the
            // device id with "@".
            result = getBonaAuthService().getGuestToken(
                    getClientId(),
                    getClientSecret(),
                    "password",
                    "read write delete",
                    "guest@" + authorizedUid,
                    myUuid + "@" + GetSystemInfo.getDeviceId(context)
            );
            // setSuccess is set locally because reaching this line means the call returned without
            // a RetrofitError.
            result.setSuccess(true);
        } catch (RetrofitError error) {
            result = createAccessTokenError(error.getResponse());
        }
        if (result == null) {
            result = createAccessTokenError(null);
        }
        return result;
    }

    /**
     * Chooses between three password-grant variants, tagged "UPLI", "LI" and "UP", by which
     * arguments are non-null, and adds app version, device id, device type, local IP and Android
     * version to each.
     */
    public static AccessTokenResponse getUserPasswordToken(String username, String password, String linkedInId, String linkedInToken) {
        AccessTokenResponse result = null;
        try {
            Context context = MwcApplication.getInstance();
            // "UPLI" needs all three of username, LinkedIn id and LinkedIn token; "LI" needs both
            // LinkedIn values with a null username; anything else, such as a username with only a
            // LinkedIn id, falls through to "UP" with username and password.
            if (username != null && linkedInId != null && linkedInToken != null) {
                // user/password/linkedin
                result = getBonaAuthService().getUserPasswordLinkedInToken(
                        getClientId(),
                        getClientSecret(),
                        "password",
                        "read write delete",
                        "UPLI",
                        username,
                        password,
                        linkedInId,
                        linkedInToken,
                        GetSystemInfo.getAppVersion(context),
                        GetSystemInfo.getDeviceId(context),
                        GetSystemInfo.getDeviceType(context),
                        GetSystemInfo.getLocalIpAddress(),
                        GetSystemInfo.getAndroidVersion(context)

                );
                result.setSuccess(true);
            } else if (linkedInId != null && linkedInToken != null) {
                // linkedin
                result = getBonaAuthService().getLinkedInToken(
                        getClientId(),
                        getClientSecret(),
                        "password",
                        "read write delete",
                        "LI",
                        linkedInId,
                        linkedInToken,
                        GetSystemInfo.getAppVersion(context),
                        GetSystemInfo.getDeviceId(context),
                        GetSystemInfo.getDeviceType(context),
                        GetSystemInfo.getLocalIpAddress(),
                        GetSystemInfo.getAndroidVersion(context)

                );
                result.setSuccess(true);
            } else {
                // user/password
                result = getBonaAuthService().getUserPasswordToken(
                        getClientId(),
                        getClientSecret(),
                        "password",
                        "read write delete",
                        "UP",
                        username,
                        password,
                        GetSystemInfo.getAppVersion(context),
                        GetSystemInfo.getDeviceId(context),
                        GetSystemInfo.getDeviceType(context),
                        GetSystemInfo.getLocalIpAddress(),
                        GetSystemInfo.getAndroidVersion(context)
                );
                result.setSuccess(true);
            }
        } catch (RetrofitError error) {
            // Check if some error needs to be treated specifically
            if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                // Look for specific errors in the responseBody, the error code is in there
                String jsonBody = ServerAccess.getStringFromStream(error.getResponse());
                JsonParser parser = new JsonParser();
                // The body is cast directly to JsonObject, so this path relies on the 401 body
                // being a JSON object.
                JsonObject authErrorJsonObject = (JsonObject) parser.parse(jsonBody);
                if (authErrorJsonObject.has("error") && authErrorJsonObject.get("error").getAsString().equals("unauthorized") && authErrorJsonObject.has("error_description")) {
                    // Use the error_description as error code to check in the UI
                    result = new AccessTokenResponse();
                    result.setSuccess(false);
                    try {
                        result.setErrorCode(authErrorJsonObject.get("error_description").getAsInt());
                    } catch (ClassCastException | NumberFormatException ex) {
                        // No specific error code in the response, use 401
                        result.setErrorCode(error.getResponse().getStatus());
                    }
                } else {
                    // It's some other error, not a server error
                    result = createAccessTokenError(error.getResponse());
                }
            } else {
                // It's some other error, not a server error
                result = createAccessTokenError(error.getResponse());
            }
        }
        if (result == null) {
            result = createAccessTokenError(null);
        }
        return result;
    }

    public static AccessTokenResponse refreshToken(String refreshToken) {
        AccessTokenResponse result = null;
        try {
            // A refresh_token grant with the client id and secret; success is marked locally once
            // the call returns without a RetrofitError.
            result = getBonaAuthService().refreshToken(
                    getClientId(),
                    getClientSecret(),
                    "refresh_token",
                    refreshToken
            );
            result.setSuccess(true);
        } catch (RetrofitError error) {
            result = createAccessTokenError(error.getResponse());
        }
        if (result == null) {
            result = createAccessTokenError(null);
        }
        return result;
    }

    public static LinkedInAccessTokenResponse getLinkedInAccessToken(String code) {
        LinkedInAccessTokenResponse result = null;
        try {
            Context context = MwcApplication.getInstance();

            // Exchanges the OAuth authorization code for a token, sending the API key, callback
            // and secret read from string resources; a RetrofitError becomes an error object with
            // its status or -999.
            result = getLinkedInOauthService().getAccessToken(
                    code,
                    context.getString(R.string.LINKEDIN_APIKEY),
                    context.getString(R.string.LINKEDIN_CALLBACK),
                    context.getString(R.string.LINKEDIN_APISECRET)
            );
            result.setSuccess(true);
        } catch (RetrofitError error) {
            result = createLinkedInAccessTokenError(error.getResponse());
        }
        return result;
    }

    public static LinkedInUserDetailsResponse getLinkedInUserDetails(String token) {
        LinkedInUserDetailsResponse result = null;
        try {
            // The token is passed to the service unchanged, and success is marked locally when no
            // RetrofitError occurs.
            result = getLinkedInApiService().getUserDetails(token);
            result.setSuccess(true);
        } catch (RetrofitError error) {
            result = createLinkedInUserDetailsError(error.getResponse());
        }
        return result;
    }

    /**
     * The code is the HTTP status when a response exists, otherwise -999; for example a 400
     * response gives code 400 and a dropped connection gives -999.
     */
    private static AccessTokenResponse createAccessTokenError(Response response) {
        AccessTokenResponse bonaResponse = new AccessTokenResponse();
        bonaResponse.setSuccess(false);
        bonaResponse.setErrorCode(response != null ? response.getStatus() : ERROR_CODE_TIMEOUT);
        return bonaResponse;
    }

    /**
     * Same mapping as createAccessTokenError, built as the LinkedIn token response type its caller
     * returns.
     */
    private static LinkedInAccessTokenResponse createLinkedInAccessTokenError(Response response) {
        LinkedInAccessTokenResponse bonaResponse = new LinkedInAccessTokenResponse();
        bonaResponse.setSuccess(false);
        bonaResponse.setErrorCode(response != null ? response.getStatus() : ERROR_CODE_TIMEOUT);
        return bonaResponse;
    }

    /**
     * Same mapping again, built as the LinkedIn user-details type its caller returns.
     */
    private static LinkedInUserDetailsResponse createLinkedInUserDetailsError(Response response) {
        LinkedInUserDetailsResponse bonaResponse = new LinkedInUserDetailsResponse();
        bonaResponse.setSuccess(false);
        bonaResponse.setErrorCode(response != null ? response.getStatus() : ERROR_CODE_TIMEOUT);
        return bonaResponse;
    }

    /**
     * Generic so one builder serves every BonaResponse type; responseData, timestamp and elements
     * are not set, and the code goes into BonaErrorData rather than into the response itself.
     */
    private static <T> BonaResponse<T> createBonaServerError(Response response) {
        BonaResponse<T> bonaResponse = new BonaResponse<T>();
        bonaResponse.setSuccess(false);
        BonaErrorData bonaErrorData = new BonaErrorData();
        // Set the response code as "error code", if no response, it's "timeout"
        bonaErrorData.setCode(response != null ? response.getStatus() : ERROR_CODE_TIMEOUT);
        bonaResponse.setErrorData(bonaErrorData);
        return bonaResponse;
    }

    /**
     * A new object is built for each request, so the event id, device fields and local IP address
     * reflect their values at the moment of the call.
     */
    private static DeviceMetadata getDeviceMetadata() {
        Context context = MwcApplication.getInstance();
        DeviceMetadata deviceMetadata = new DeviceMetadata();
        deviceMetadata.setBonaEventId(LoginUtils.getBonaEventId());
        deviceMetadata.setDeviceId(GetSystemInfo.getDeviceId(context));
        deviceMetadata.setAppVersion(GetSystemInfo.getAppVersion(context));
        deviceMetadata.setDeviceType(GetSystemInfo.getDeviceType(context));
        deviceMetadata.setOperatingSystem(GetSystemInfo.getAndroidVersion(context));
        deviceMetadata.setIp(GetSystemInfo.getLocalIpAddress());
        return deviceMetadata;
    }

    private static String getClientId() {
        // Read from string resources on each call rather than cached.
        return MwcApplication.getInstance().getString(R.string.BONA_CLIENT_ID);
    }

    private static String getClientSecret() {
        return MwcApplication.getInstance().getString(R.string.BONA_CLIENT_SECRET);
    }

    /**
     * Joins the body lines with the platform line separator, adding one after each line too, so a
     * body "a\nb" becomes "a", separator, "b", separator. An IOException is rethrown as an
     * unchecked RuntimeException.
     */
    public static String getStringFromStream(Response response) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
            StringBuilder out = new StringBuilder();
            String newLine = System.getProperty("line.separator");
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append(newLine);
            }
            return out.toString();
        } catch (IOException e) {
            throw new RuntimeException("Error parsing stream!", e);
        }
    }

    private static BonaVisitorService getBonaVisitorService() {
        // Visitor calls use the standard client, guestUserAllowed false and no response-type hint.
        return getBonaService(BonaVisitorService.class, MwcApplication.getInstance().getString(R.string.BONA_BASE_URL) + BASE_BONA_URL_VISITOR, false, null, false);
    }

    private static BonaRestService getBonaRestService(Class guessResponseTypeFromThisEntityClass) {
        // REST calls allow guest users and can pass an entity class so paged update lists are
        // parsed as that class.
        return getBonaService(BonaRestService.class, MwcApplication.getInstance().getString(R.string.BONA_BASE_URL) + BASE_BONA_URL_REST, true, guessResponseTypeFromThisEntityClass, false);
    }

    private static BonaVersionService getBonaVersionService(boolean fast) {
        // Version calls allow guest users and choose the five-second or standard timeouts through
        // the fast flag.
        return getBonaService(BonaVersionService.class, MwcApplication.getInstance().getString(R.string.BONA_BASE_URL) + BASE_BONA_URL_VERSION, true, null, fast);
    }

    private static BonaWaitingTimesService getBonaWaitingTimesService() {
        // Waiting-times calls allow guest users with standard timeouts and no type hint.
        return getBonaService(BonaWaitingTimesService.class, MwcApplication.getInstance().getString(R.string.BONA_BASE_URL) + BASE_BONA_URL_WAITING_TIMES, true, null, false);
    }

    /**
     * Every call builds a new OkHttp client, Gson instance and RestAdapter, so no proxy is reused
     * between requests and each starts with empty interceptor lists.
     */
    private static <T> T getBonaService(Class<T> interfaze, String endPoint, boolean guestUserAllowed, final Class guessResponseTypeFromThisEntityClass, boolean fast) {
        OkHttpClient okHttpClient;
        if (fast) {
            okHttpClient = ServerAccess.getFastTrustedSslOkHttpClient();
        } else {
            okHttpClient = ServerAccess.getTrustedSslOkHttpClient();
        }
        // Because the client was just created, adding interceptors here does not pile up across
        // requests; the logging interceptor is added only when UiUtils.isDevOrInt() is true.
        okHttpClient.interceptors().add(new ServerAuthorizationInterceptor(guestUserAllowed));
        if (UiUtils.isDevOrInt()) {
            okHttpClient.interceptors().add(new HttpLoggingInterceptor());
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registered with the raw BonaResponse class, so Gson applies this deserializer to every
        // parameterized BonaResponse the proxies declare.
        gsonBuilder.registerTypeAdapter(BonaResponse.class, new JsonDeserializer<BonaResponse<?>>() {
            @Override
            public BonaResponse<?> deserialize(JsonElement json, Type typeOfT,
                                               JsonDeserializationContext context)
                    throws JsonParseException {
                JsonObject fullResponseJson = json.getAsJsonObject();
                // A plain Gson with no registered adapters is used inside, so parsing a
                // BonaResponse here does not re-enter this deserializer.
                Gson g = new Gson();
                BonaResponse<?> result;
                // Authorization errors come with an "error" field instead of the usual layout
                if (fullResponseJson.has("error")) {
                    // Parsing "{}" gives an empty instance of the requested type, whose fields are
                    // then filled by hand because the error body has none of the envelope fields.
                    result = g.fromJson("{}", typeOfT);
                    result.setSuccess(false); // Wont be deserialized by GSON if the property is not there!
                    result.setTimestamp(0L);
                    result.setElements(0);
                    BonaErrorData bonaErrorData = new BonaErrorData();
                    try {
                        // A body with error "unauthorized" and error_description "1002" gives code
                        // 1002; error "invalid_token", or a description that is not a number,
                        // gives -998.
                        bonaErrorData.setCode(fullResponseJson.get("error").getAsString().equals("unauthorized") && fullResponseJson.has("error_description") ? Integer.parseInt(fullResponseJson.get("error_description").getAsString()) : ERROR_CODE_AUTH_FAILED);
                    } catch (NumberFormatException ex) {
                        // No specific error code in the response
                        bonaErrorData.setCode(ERROR_CODE_AUTH_FAILED);
                    }
                    result.setErrorData(bonaErrorData);
                } else if (!fullResponseJson.get("success").getAsBoolean()) {
                    result = g.fromJson("{}", typeOfT);
                    result.setSuccess(false); // Wont be deserialized by GSON because there is no "success" right now
                    result.setTimestamp(fullResponseJson.get("timestamp").getAsLong());
                    result.setElements(fullResponseJson.get("elements").getAsInt());
                    // On an envelope with success false, the responseData object is read as
                    // BonaErrorData instead of the declared payload type, and timestamp and
                    // elements are copied from the envelope.
                    BonaErrorData bonaErrorData = g.fromJson(fullResponseJson.get("responseData"), BonaErrorData.class);
                    result.setErrorData(bonaErrorData);
                } else {
                    if (guessResponseTypeFromThisEntityClass != null) {
                        // With DeletedEntity.class as hint, the two calls build the type
                        // BonaResponse of List of DeletedEntity, replacing the type Retrofit
                        // passed in typeOfT.
                        Type type = $Gson$Types.newParameterizedTypeWithOwner(null, List.class, guessResponseTypeFromThisEntityClass);
                        Type newType = $Gson$Types.newParameterizedTypeWithOwner(null, BonaResponse.class, type);
                        result = g.fromJson(json, newType);
                    } else {
                        // Without a hint the declared type from the service interface is used as
                        // is.
                        result = g.fromJson(json, typeOfT);
                    }
                }
                return result;
            }
        });
        Gson gson = gsonBuilder.create();
        // Combines the endpoint, the prepared OkHttp client and the Gson converter; the proxy
        // created from the interface sends its calls through this client.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setClient(new OkClient(okHttpClient))
                .setConverter(new GsonConverter(gson))
                .build();
        return restAdapter.create(interfaze);
    }

    /**
     * The auth adapter has neither the authorization interceptor nor the BonaResponse
     * deserializer, so token answers are parsed directly into their own types.
     */
    private static BonaAuthService getBonaAuthService() {
        OkHttpClient okHttpClient = ServerAccess.getTrustedSslOkHttpClient();
        if (UiUtils.isDevOrInt()) {
            okHttpClient.interceptors().add(new HttpLoggingInterceptor());
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Maps camel-case Java fields to lower-case underscore JSON keys, so a field named
        // refreshToken reads the key refresh_token.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = gsonBuilder.create();
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(MwcApplication.getInstance().getString(R.string.BONA_BASE_URL) + BASE_BONA_AUTH_URL)
                .setClient(new OkClient(okHttpClient))
                .setConverter(new GsonConverter(gson))
                .build();
        return restAdapter.create(BonaAuthService.class);
    }

    private static LinkedInOauthService getLinkedInOauthService() {
        // Built as a new OkHttpClient without the socket factory or ConnectionParams timeouts used
        // for the Bona endpoints; the endpoint comes from the LINKEDIN_OAUTH_URL string resource.
        OkHttpClient okHttpClient = new OkHttpClient();
        if (UiUtils.isDevOrInt()) {
            okHttpClient.interceptors().add(new HttpLoggingInterceptor());
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = gsonBuilder.create();
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(MwcApplication.getInstance().getString(R.string.LINKEDIN_OAUTH_URL))
                .setClient(new OkClient(okHttpClient))
                .setConverter(new GsonConverter(gson))
                .build();
        return restAdapter.create(LinkedInOauthService.class);
    }

    private static LinkedInApiService getLinkedInApiService() {
        // Same setup as the OAuth service, pointed at the LINKEDIN_API_URL string resource.
        OkHttpClient okHttpClient = new OkHttpClient();
        if (UiUtils.isDevOrInt()) {
            okHttpClient.interceptors().add(new HttpLoggingInterceptor());
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = gsonBuilder.create();
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(MwcApplication.getInstance().getString(R.string.LINKEDIN_API_URL))
                .setClient(new OkClient(okHttpClient))
                .setConverter(new GsonConverter(gson))
                .build();
        return restAdapter.create(LinkedInApiService.class);
    }

    private static OkHttpClient getTrustedSslOkHttpClient() {
        OkHttpClient client = new OkHttpClient();
        // Every Bona client gets its SSL socket factory from getPinnedCertSslSocketFactory, which
        // builds it anew on each call.
        client.setSslSocketFactory(getPinnedCertSslSocketFactory(MwcApplication.getInstance()));
        // Set the timeouts in milliseconds
        client.setConnectTimeout(ConnectionParams.getInstance().getReadTimeout() / 2, TimeUnit.MILLISECONDS);
        client.setReadTimeout(ConnectionParams.getInstance().getReadTimeout(), TimeUnit.MILLISECONDS);
        client.setWriteTimeout(ConnectionParams.getInstance().getReadTimeout(), TimeUnit.MILLISECONDS);
        return client;
    }

    private static OkHttpClient getFastTrustedSslOkHttpClient() {
        // Starts from the standard client so it keeps the same socket factory, then overrides all
        // three timeouts with 5000 ms regardless of ConnectionParams.
        OkHttpClient client = ServerAccess.getTrustedSslOkHttpClient();
        // Set the fast timeout (5 seconds)
        client.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(5000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(5000, TimeUnit.MILLISECONDS);
        return client;
    }

    private static SSLSocketFactory getPinnedCertSslSocketFactory(Context context) {
        try {
            SSLSocketFactory sslSocketFactory;
            // Outside dev builds, the trust store is a BKS keystore loaded from the raw resource
            // firacert.
            if (!UiUtils.isDev()) {
                KeyStore trusted = KeyStore.getInstance("BKS");
                InputStream in = context.getResources().openRawResource(R.raw.firacert);
                trusted.load(in, "KEYSTORE_PASSWORD".toCharArray());

                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                // Initialising the factory with only the loaded keystore means server chains are
                // checked against its entries, not against the system's default trust store.
                tmf.init(trusted);

                // Null key managers mean no client certificate is presented, and a null
                // SecureRandom lets the provider choose its default.
                sslContext.init(null, tmf.getTrustManagers(), null);

                sslSocketFactory = sslContext.getSocketFactory();
            } else {
                Log.d("ServerAccess", "Running in DEV environment, automatically trusting all certificates.");
                TrustManager[] trustAllCerts = new TrustManager[]{
                        new X509TrustManager() {
                            @Override
                            public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                            }

                            @Override
                            public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                            }

                            @Override
                            public X509Certificate[] getAcceptedIssuers() {
                                return null;
                            }
                        }
                };
                SSLContext sc = SSLContext.getInstance("SSL");
                sc.init(null, trustAllCerts, null);
                sslSocketFactory = sc.getSocketFactory();
            }
            return sslSocketFactory;
        } catch (Exception ex) {
            // Any failure while loading the keystore or setting up SSL surfaces as an unchecked
            // RuntimeException, which the public methods do not catch since they handle only
            // RetrofitError.
            throw new RuntimeException("Could not create certificate");
        }
    }

}
