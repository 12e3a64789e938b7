/*
 * Retrofit interface for a GET on the relative path userinfo that sends the given token unchanged
 * as the Authorization header.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.LinkedInUserDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface LinkedInApi {
    @GET("userinfo")
    Call<LinkedInUserDetailsResponse> getUserInfo(@Header("Authorization") String token);
}
