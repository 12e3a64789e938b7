package app.core;

import com.garvivan.mwcapp.serveraccess.DeleteAccountResponse;
import com.garvivan.mwcapp.serveraccess.FrIsRejectModel;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyFormRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.SaveMyAttendeeRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The attendee service (ServiceType.ATTENDEE base for the event): device registration, my-journey, the attendee's own profile, counts and
 * the facial-recognition consent (whether the attendee turned it down; turning it back on) and the deletion of the account.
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

    /** The saved profile comes back (ProfileUpdateTask reads it as a ProfileResponse). */
    @POST("save")
    Call<BonaResponse<ProfileResponse>> saveAttendee(@Body SaveMyAttendeeRequest request);

    @GET("fr")
    Call<BonaResponse<FrIsRejectModel>> getFrRejected();

    @POST("fr/accept")
    Call<BonaResponse<Object>> acceptFr();

    /** Deletes the signed-in attendee's account (DeleteAccountDialog). */
    @POST("delete")
    Call<BonaResponse<DeleteAccountResponse>> deleteAccount();
}
