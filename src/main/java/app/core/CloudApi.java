/*
 * Declares one Retrofit call that trades an OAuth authorization code for an access token response.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.LinkedInAccessTokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The OAuth host's token call (LINKEDIN_BASE_OAUTH_URL), form encoded.
 */
public interface CloudApi {
    @FormUrlEncoded
    @POST("accessToken?grant_type=authorization_code")
    Call<LinkedInAccessTokenResponse> requestAccessToken(@Field("code") String code, @Field("client_id") String clientId, @Field("redirect_uri") String redirectUri, @Field("client_secret") String clientSecret);
}
