package app.core;

import com.garvivan.mwcapp.beans.LiveVideoResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.AccessDetailResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Virtual content of an event (ServiceType.VIRTUAL_CONTENT base). Its calls are written from their
 * caller, VideoAccessRepository: a session's video (consent: the user agreed to share their data
 * with the chat) and its access detail.
 */
public interface VirtualContentApi {
    @GET("sessions/{sessionId}/video")
    Call<BonaResponse<LiveVideoResponse>> getVideoWithConsent(@Path("sessionId") long sessionId, @Query("shareData") boolean consent);

    @GET("sessions/{sessionId}/access")
    Call<BonaResponse<AccessDetailResponse>> getAccessDetails(@Path("sessionId") long sessionId);
}
