package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The app-version check (BONA base + "version/android/{eventId}/"); its data is the VersionStatus value.
 */
public interface VersionApi {
    @GET("check/{versionName}/{buildId}")
    Call<BonaResponse<Integer>> checkVersion(@Path("versionName") String versionName, @Path("buildId") String buildId);
}
