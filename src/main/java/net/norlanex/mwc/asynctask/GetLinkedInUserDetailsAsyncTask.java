/*
 * Fetches LinkedIn user details for the first string parameter in the background and returns the
 * bare reply object.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.LinkedInUserDetailsResponse;

public class GetLinkedInUserDetailsAsyncTask extends AsyncTask<String, Void, LinkedInUserDetailsResponse> {
    @Override
    protected LinkedInUserDetailsResponse doInBackground(String... params) {
        return ServerAccess.getLinkedInUserDetails(params[0]);
    }
}
