/*
 * Fetches the header banner from the server in the background and returns the wrapped reply
 * unchanged.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BannerResponse;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

public class HeaderBannerAsyncTask extends AsyncTask<Void, Void, BonaResponse<BannerResponse>> {

    @Override
    protected BonaResponse<BannerResponse> doInBackground(Void... params) {

        return ServerAccess.getHeaderBanner();
    }
}
