package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The app-version check (BONA base + "version/android/{eventId}/").
 */
public interface VersionApi {
    @GET("check/{versionName}/{buildId}")
    Call<BonaResponse<Object>> checkVersion(@Path("versionName") String versionName, @Path("buildId") String buildId);
}
