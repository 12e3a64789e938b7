package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Recommendation tracking (ServiceType.RECOMMENDATIONS base): the tracked interaction goes as a JSON body.
 */
public interface BonaIncomeApi {
    @POST("track")
    Call<BonaResponse<Object>> track(@Body RequestBody body);
}
