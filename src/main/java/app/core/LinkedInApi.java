package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.LinkedInUserDetailsResponse;

/**
 * The token is sent verbatim as the Authorization header, so callers add any scheme prefix.
 */
public interface LinkedInApi {
    @GET("userinfo")
    Call2<LinkedInUserDetailsResponse> getUserInfo(@Header("Authorization") String token);
}
