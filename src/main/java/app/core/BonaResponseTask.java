package app.core;

import android.os.AsyncTask;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import core.BonaClient;

/**
 * Runs the account's deletion (the only task of this kind is DeleteAccountDialog's DeleteAccountTask)
 * in the background and hands the answer to onResponse on the main thread.
 */
public class BonaResponseTask extends AsyncTask<Void, Void, BonaResponse> {
    public BonaResponse fetchResponse(Void... params) {
        return BonaClient.deleteAccount();
    }

    @Override
    protected BonaResponse doInBackground(Void... params) {
        return fetchResponse(params);
    }

    @Override
    protected void onPostExecute(BonaResponse response) {
        onResponse(response);
    }

    /** The server's answer (null when the call failed). */
    public void onResponse(BonaResponse data) {
    }
}
