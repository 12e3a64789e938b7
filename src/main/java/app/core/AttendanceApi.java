/*
 * Retrofit interface that declares two GET requests, each filling its path segment with a user or
 * registration id and returning a Call that wraps a BonaResponse.
 */
package app.core;

import com.garvivan.mwcapp.beans.AttendanceBadgeEntity;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AttendanceApi {
    /**
     * The userId becomes the first path segment, relative to the Retrofit base URL.
     */
    @GET("{userId}/attendances")
    Call<BonaResponse<List<AttendanceBadgeEntity>>> fetchAttendances(
            @Path("userId") String userId
    );

    /**
     * The registration of the given uuid (BonaClient.fetchLinkedInProfile).
     */
    @GET("{registrationUuid}/profile")
    Call<BonaResponse<Object>> getProfile(
            @Path("registrationUuid") String registrationUuid
    );
}
