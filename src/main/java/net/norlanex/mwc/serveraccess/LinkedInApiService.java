/*
 * Asks the LinkedIn people endpoint for the current member's id and email address as JSON,
 * authenticating with the access token passed as a query parameter.
 */
package net.norlanex.mwc.serveraccess;

import net.norlanex.mwc.serveraccess.restobjects.LinkedInUserDetailsResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface LinkedInApiService {

    @GET("/people/~:(id,email-address)?format=json")
    public LinkedInUserDetailsResponse getUserDetails(@Query("oauth2_access_token") String accessToken);
}
