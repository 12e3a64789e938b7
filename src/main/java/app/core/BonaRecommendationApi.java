/*
 * One GET whose five boolean query parameters choose which kinds of recommendation come back, with
 * the body left untyped.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Recommendations for the signed-in attendee or a guest (ServiceType.RECOMMENDATIONS base).
 */
public interface BonaRecommendationApi {
    /**
     * Each flag goes out as true or false, for example profiles=true&exhibitors=false.
     */
    @GET("recommendations")
    Call<BonaResponse<Object>> getRecommendations(@Query("profiles") boolean includeProfiles, @Query("exhibitors") boolean includeExhibitors, @Query("sessions") boolean includeSessions, @Query("products") boolean includeProducts, @Query("speakers") boolean includeSpeakers);
}
