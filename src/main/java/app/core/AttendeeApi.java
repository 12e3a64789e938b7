package app.core;

import com.garvivan.mwcapp.serveraccess.FrIsRejectModel;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyFormRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.SaveMyAttendeeRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The attendee service (ServiceType.ATTENDEE base for the event): device registration, my-journey, the attendee's own profile, counts and
 * the facial-recognition consent (whether the attendee turned it down; turning it back on).
 */
public interface AttendeeApi {
    @POST("device/{deviceId}")
    Call<BonaResponse<Object>> registerDevice(@Path("deviceId") String deviceId);

    @GET("myJourney/profile")
    Call<BonaResponse<MyJourneyResponse>> getMyJourneyProfile();

    @GET("myJourney/form")
    Call<BonaResponse<MyJourneyResponse>> getMyJourneyForm();

    @POST("myJourney/form")
    Call<BonaResponse<Object>> saveMyJourneyForm(@Body MyJourneyFormRequest request);

    /** The signed-in attendee's own profile and registration (its callers read an AttendeeResponse). */
    @GET("count")
    Call<BonaResponse<AttendeeResponse>> getCount();

    @GET("summary")
    Call<BonaResponse<Object>> getSummary();

    @POST("save")
    Call<BonaResponse<Object>> saveAttendee(@Body SaveMyAttendeeRequest request);

    @GET("fr")
    Call<BonaResponse<FrIsRejectModel>> getFrRejected();

    @POST("fr/accept")
    Call<BonaResponse<Object>> acceptFr();
}
