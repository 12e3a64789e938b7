/*
 * Links the account with LinkedIn in the background, using two string parameters.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

public class LinkWithLinkedInAsyncTask extends AsyncTask<String, Void, BonaResponse<Boolean>> {
    @Override
    protected BonaResponse<Boolean> doInBackground(String... params) {
        // Exactly two parameters are needed; fewer throws an ArrayIndexOutOfBoundsException.
        return ServerAccess.linkWithLinkedIn(params[0], params[1]);
    }
}
