/*
 * Sends a forgot-password request for the first string parameter in the background and returns the
 * server's wrapped result unchanged.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

public class ForgotPasswordAsyncTask extends AsyncTask<String, Void, BonaResponse<Boolean>> {
    @Override
    protected BonaResponse<Boolean> doInBackground(String... params) {
        return ServerAccess.forgotPassword(params[0]);
    }
}
