package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Exhibitor details (BONA base + "exhibitor/v1/sampleorg/{eventId}/").
 */
public interface ExhibitorApi {
    @GET("exhibitor/{exhibitorId}")
    Call<BonaResponse<Object>> getExhibitor(@Path("exhibitorId") String exhibitorId);
}
