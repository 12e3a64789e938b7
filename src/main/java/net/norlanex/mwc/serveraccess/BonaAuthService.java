/*
 * Declares the Retrofit calls that get and renew access tokens from the server. Five of the six
 * methods post a form-encoded body to the same "/oauth/token" path. The server can tell those
 * requests apart only by the field values the caller supplies, chiefly grant_type and type. Each
 * method is synchronous: it blocks until the HTTP response arrives and its body is converted into
 * the declared return type.
 */
package net.norlanex.mwc.serveraccess;

import net.norlanex.mwc.serveraccess.restobjects.AccessTokenResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface BonaAuthService {

    @FormUrlEncoded
    @POST("/oauth/token")
    public AccessTokenResponse getUserPasswordToken(@Field("client_id") String clientId,
                                                    @Field("client_secret") String clientSecret,
                                                    @Field("grant_type") String grantType,
                                                    @Field("scope") String scope,
                                                    @Field("type") String type,
                                                    @Field("username") String username,
                                                    @Field("password") String password,
                                                    @Field("appVersion") String appVersion,
                                                    @Field("deviceId") String deviceId,
                                                    @Field("deviceType") String deviceType,
                                                    @Field("Ip") String ip,
                                                    @Field("OperatingSystem") String OperatingSystem);

    /**
     * Uses the same endpoint and fields as getUserPasswordToken, plus linkedin_id and
     * linkedin_token, so one request carries a username and password together with a LinkedIn id
     * and token.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    public AccessTokenResponse getUserPasswordLinkedInToken(@Field("client_id") String clientId,
                                                            @Field("client_secret") String clientSecret,
                                                            @Field("grant_type") String grantType,
                                                            @Field("scope") String scope,
                                                            @Field("type") String type,
                                                            @Field("username") String username,
                                                            @Field("password") String password,
                                                            @Field("linkedin_id") String linkedInId,
                                                            @Field("linkedin_token") String linkedInAccessToken,
                                                            @Field("appVersion") String appVersion,
                                                            @Field("deviceId") String deviceId,
                                                            @Field("deviceType") String deviceType,
                                                            @Field("Ip") String ip,
                                                            @Field("OperatingSystem") String OperatingSystem);

    /**
     * Its field list is identical to getUserPasswordToken's, so the two requests differ only in
     * the values passed, such as type or grant_type. Nothing in the request shape itself marks it
     * as a LinkedIn login.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    public AccessTokenResponse getLinkedInToken(@Field("client_id") String clientId,
                                                @Field("client_secret") String clientSecret,
                                                @Field("grant_type") String grantType,
                                                @Field("scope") String scope,
                                                @Field("type") String type,
                                                @Field("username") String username,
                                                @Field("password") String password,
                                                @Field("appVersion") String appVersion,
                                                @Field("deviceId") String deviceId,
                                                @Field("deviceType") String deviceType,
                                                @Field("Ip") String ip,
                                                @Field("OperatingSystem") String OperatingSystem);

    /**
     * Sends only the client credentials, grant type, scope, username and password. There is no
     * type field and none of the appVersion, deviceId, deviceType, Ip or OperatingSystem fields
     * the other token calls carry.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    public AccessTokenResponse getGuestToken(@Field("client_id") String clientId,
                                             @Field("client_secret") String clientSecret,
                                             @Field("grant_type") String grantType,
                                             @Field("scope") String scope,
                                             @Field("username") String username,
                                             @Field("password") String password);

    /**
     * Renews a token with the refresh_token field in place of a username and password. grant_type
     * is still passed in by the caller, so it has to name the refresh grant the server accepts.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    public AccessTokenResponse refreshToken(@Field("client_id") String clientId,
                                            @Field("client_secret") String clientSecret,
                                            @Field("grant_type") String grantType,
                                            @Field("refresh_token") String refreshToken);

    /**
     * The path already carries the fixed query response_type=code, and Retrofit appends client_id,
     * state and deviceId after it. The value passed as username is sent under the name state. The
     * reply is converted to a plain String, not to a token object.
     */
    @GET("/guest/authorize?response_type=code")
    public String authorize(@Query("client_id") String clientId,
                            @Query("state") String username,
                            @Query("deviceId") String deviceId);
}
