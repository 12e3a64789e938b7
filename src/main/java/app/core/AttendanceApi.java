package app.core;

import com.garvivan.mwcapp.beans.AttendanceBadgeEntity;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.util.List;

public interface AttendanceApi {
    /**
     * The userId is substituted into the path; the body wraps a list of attendance badges.
     */
    @GetRequest("{userId}/attendances")
    Call2<BonaResponse<List<AttendanceBadgeEntity>>> fetchAttendances(
            @PathParam("userId") String userId
    );
}
