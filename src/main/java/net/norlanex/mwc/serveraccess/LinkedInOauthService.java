/*
 * Exchanges a LinkedIn authorization code for an access token with a GET whose fixed query sets
 * grant_type=authorization_code. Retrofit appends the code, client id, redirect URI and client
 * secret as further query parameters. Under OAuth 2.0, redirect_uri must equal the one used when
 * the code was issued.
 */
package net.norlanex.mwc.serveraccess;

import net.norlanex.mwc.serveraccess.restobjects.LinkedInAccessTokenResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface LinkedInOauthService {

    @GET("/accessToken?grant_type=authorization_code")
    public LinkedInAccessTokenResponse getAccessToken(@Query("code") String authCode,
                                                      @Query("client_id") String clientId,
                                                      @Query("redirect_uri") String redirectUri,
                                                      @Query("client_secret") String clientSecret);
}
