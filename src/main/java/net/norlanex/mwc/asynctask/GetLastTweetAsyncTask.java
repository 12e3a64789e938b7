/*
 * Fetches the latest tweet from the server in the background and returns the wrapped reply without
 * changing it.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.LastTweetResponse;

public class GetLastTweetAsyncTask extends AsyncTask<Void, Void, BonaResponse<LastTweetResponse>> {
    @Override
    protected BonaResponse<LastTweetResponse> doInBackground(Void... params) {
        return ServerAccess.getLastTweet();
    }
}
