package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Exhibitor details (BONA base + "exhibitor/v1/sampleorg/{eventId}/"): an exhibitor's team, the profiles of the
 * people who answer for it.
 */
public interface ExhibitorApi {
    @GET("exhibitor/{exhibitorId}")
    Call<BonaResponse<List<RestProfile>>> getExhibitor(@Path("exhibitorId") String exhibitorId);
}
