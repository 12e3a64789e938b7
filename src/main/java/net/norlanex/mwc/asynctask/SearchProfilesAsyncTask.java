/*
 * Runs a paged profile search off the main thread with the keyword, paging and filters fixed at
 * construction. Execute arguments are ignored and the server response is returned unchanged.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import java.util.List;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.SearchProfilesResponse;

public class SearchProfilesAsyncTask extends AsyncTask<String, Void, BonaResponse<SearchProfilesResponse>> {
    String keyword;
    int page;
    int pageSize;
    boolean hasNotes;
    List<Long> filterRole;
    List<Long> filterInterests;

    public SearchProfilesAsyncTask(String keyword, int page, int pageSize, boolean hasNotes, List<Long> filterRole, List<Long> filterInterests) {
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
        this.hasNotes = hasNotes;
        this.filterRole = filterRole;
        this.filterInterests = filterInterests;
    }

    @Override
    protected BonaResponse<SearchProfilesResponse> doInBackground(String... params) {
        // The leading false selects a normal search, where SearchRandomProfilesAsyncTask passes
        // true; page and pageSize go through exactly as given.
        return ServerAccess.searchProfiles(false, keyword, page, pageSize, hasNotes, filterRole, filterInterests);
    }
}
