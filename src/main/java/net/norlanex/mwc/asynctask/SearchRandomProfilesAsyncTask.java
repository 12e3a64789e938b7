/*
 * Fetches random profiles off the main thread by calling searchProfiles with true and no filters;
 * execute arguments are ignored.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.SearchProfilesResponse;

public class SearchRandomProfilesAsyncTask extends AsyncTask<String, Void, BonaResponse<SearchProfilesResponse>> {
    @Override
    protected BonaResponse<SearchProfilesResponse> doInBackground(String... params) {
        return ServerAccess.searchProfiles(true);
    }
}
