/*
 * Saves a user profile in the background, either as a profile or as an attendee, and on success
 * refreshes the local UserProfile from server data before returning the save response.
 */
package app.core;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse;

import core.BonaClient;

public class ProfileUpdateTask extends AsyncTaskBase<Object, Void, BonaResponse> {
    // params[0]: whether to save as attendee, params[1]: the profile to save
    @Override
    public BonaResponse runInBackground(Object... params) {
        BonaResponse bonaResponseSaveAttendee;

        if (!((Boolean) params[0]).booleanValue()) {
            BonaResponse bonaResponseSaveProfile = BonaClient.saveProfile((UserProfile) params[1]);
            if (bonaResponseSaveProfile.isSuccess()) {
                // On the profile path the refresh comes from a separate attendee-count fetch whose
                // data is cast to ProfileResponse, and that fetch does not change the returned
                // save response.
                UserProfile.updateFromServer((ProfileResponse) BonaClient.fetchAttendeeCount().getResponseData());
            }
            return bonaResponseSaveProfile;
        }

        bonaResponseSaveAttendee = BonaClient.saveAttendee((UserProfile) params[1]);

        if (bonaResponseSaveAttendee.isSuccess()) {
            UserProfile.updateFromServer((ProfileResponse) bonaResponseSaveAttendee.getResponseData());
        }

        return bonaResponseSaveAttendee;
    }
}
