/*
 * Retrofit declaration of the socialPair POST: the event id fills the URL path, the token is sent
 * as the Authorization header and the SocialPairRequest is serialized as the body.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.SocialPairRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The middleware's social pairing (MIDDLEWARE_BASE_URL).
 */
public interface PushApi {
    @POST("android/{bonaEventId}/socialPair")
    Call<BonaResponse<Object>> socialPair(@Path("bonaEventId") long bonaEventId, @Header("Authorization") String token, @Body SocialPairRequest request);
}
