/*
 * Retrofit interface declaring the event backend's HTTP calls: parameters, downloadable events,
 * daily check-in, server status and sync reports, each returned as a Call wrapping a BonaResponse.
 * Paths starting with "/" resolve from the host root, while "getParams", "status" and "reportSync"
 * resolve relative to the base URL's path.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaParam;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BooleanResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BonaEventApi {
	@GET("getParams")
	Call<BonaResponse<List<BonaParam>>> getParams();

	@GET("/event/v1/android/downloadableEvents")
	Call<BonaResponse<List<DownloadableEvent>>> getDownloadableEvents();

	@POST("/event/v1/android/{bonaEventId}/dailyCheckIn/{deviceId}")
	Call<BonaResponse<BooleanResponse>> dailyCheckIn(@Path("bonaEventId") Long bonaEventId, @Path("deviceId") String deviceId);

	@GET("status")
	Call<BonaResponse<Object>> getStatus();

	/**
	 * The status string is sent as a path segment, not as a body or query parameter.
	 */
	@GET("reportSync/{deviceId}/{status}")
	Call<BonaResponse<Boolean>> reportSync(@Path("deviceId") String deviceId, @Path("status") String status);
}
