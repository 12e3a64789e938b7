/*
 * Exchanges the first string parameter for a LinkedIn access token in the background. The reply is
 * returned bare, not inside a BonaResponse.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.LinkedInAccessTokenResponse;

public class GetLinkedInAccessTokenAsyncTask extends AsyncTask<String, Void, LinkedInAccessTokenResponse> {
    @Override
    protected LinkedInAccessTokenResponse doInBackground(String... params) {
        return ServerAccess.getLinkedInAccessToken(params[0]);
    }
}
