/*
 * Fetches the profile of the user whose id is the first Long parameter and returns the server's
 * wrapped reply.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.UserProfileResponse;

public class GetUserProfileAsyncTask extends AsyncTask<Long, Void, BonaResponse<UserProfileResponse>> {

    @Override
    protected BonaResponse<UserProfileResponse> doInBackground(Long... params) {
        // Only the first id is used.
        return ServerAccess.getUserProfile(params[0]);
    }
}
