/*
 * Retrofit endpoint that GETs device_versions.json, relative to the base URL, into StaticVersions.
 */
package app.core;

import com.garvivan.mwcapp.beans.StaticVersions;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DeviceVersionsApi {
    @GET("device_versions.json")
    Call<StaticVersions> fetchDeviceVersions();
}
