package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The middleware's user calls (MIDDLEWARE_BASE_URL + "android/{eventId}/"): badge status, counters, info and requests.
 */
public interface MiddlewareUserApi {
    @GET("status")
    Call<BonaResponse<Object>> getStatus();

    @GET("counters")
    Call<BonaResponse<Object>> getCounters();

    @GET("info")
    Call<BonaResponse<Object>> getInfo();

    @GET("data")
    Call<BonaResponse<Object>> getData(@Query("forceRefresh") boolean forceRefresh);

    @POST("request")
    Call<BonaResponse<Object>> sendRequest(@Body MiddlewareRequest request);
}
