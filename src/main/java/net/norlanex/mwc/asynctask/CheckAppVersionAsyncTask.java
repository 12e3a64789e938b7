/*
 * Asks the server for the app's version status off the main thread and returns the server's
 * wrapped integer as is.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

public class CheckAppVersionAsyncTask extends AsyncTask<Void, Void, BonaResponse<Integer>> {

    @Override
    protected BonaResponse<Integer> doInBackground(Void... params) {

        return ServerAccess.getVersionStatus(true);
    }
}
