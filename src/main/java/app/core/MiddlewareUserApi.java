package app.core;

import com.garvivan.mwcapp.serveraccess.FrPhotoCompareResponseRestModel;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.DigitalAccessRestModel;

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

    // The pass and the face check's answer are typed: DigitalAccessPresenter casts their data to these classes.
    @GET("info")
    Call<BonaResponse<DigitalAccessRestModel>> getInfo();

    @GET("data")
    Call<BonaResponse<DigitalAccessRestModel>> getData(@Query("forceRefresh") boolean forceRefresh);

    @POST("request")
    // Object, so that Gson writes the request's own class (for the declared MiddlewareRequest it writes that base's
    // fields alone: an empty body).
    Call<BonaResponse<FrPhotoCompareResponseRestModel>> sendRequest(@Body Object request);
}
