/*
 * Fetches the credentials tied to the first string parameter in the background and returns the
 * server's wrapped reply.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetCredentialsResponse;

public class GetCredentialsAsyncTask extends AsyncTask<String, Void, BonaResponse<GetCredentialsResponse>> {
    @Override
    protected BonaResponse<GetCredentialsResponse> doInBackground(String... params) {
        // Only the first parameter is used; further ones are ignored.
        return ServerAccess.getCredentials(params[0]);
    }
}
