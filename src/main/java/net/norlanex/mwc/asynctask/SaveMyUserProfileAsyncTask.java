/*
 * Saves the user profile to the server off the main thread; execute arguments are ignored and
 * ServerAccess builds what is sent.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

public class SaveMyUserProfileAsyncTask extends AsyncTask<String, Void, BonaResponse<Boolean>> {
    public SaveMyUserProfileAsyncTask() {
    }

    @Override
    protected BonaResponse<Boolean> doInBackground(String... params) {
        return ServerAccess.saveMyUserProfile();
    }
}
