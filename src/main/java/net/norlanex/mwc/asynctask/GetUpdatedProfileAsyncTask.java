/*
 * Fetches the signed-in user's profile in the background and returns the server's wrapped reply
 * unchanged.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.UserProfileResponse;

public class GetUpdatedProfileAsyncTask extends AsyncTask<Void, Void, BonaResponse<UserProfileResponse>> {

    @Override
    protected BonaResponse<UserProfileResponse> doInBackground(Void... params) {
        return ServerAccess.getMyUserProfile();
    }

}
