/*
 * Uploads visa data and keeps a copy for retry if the upload fails. doInBackground saves its first
 * argument in a field. onPostExecute, on the UI thread, then stores that copy under the pending
 * upload key when the server rejects it, or clears the key on success.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.entityobjects.Visa;
import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.SecurePreferencesUtil;

public class UploadVisaAsyncTask extends AsyncTask<Visa, Void, BonaResponse<Boolean>> {
    /**
     * Written in doInBackground and read in onPostExecute, which runs after it.
     */
    private Visa visa;

    @Override
    protected BonaResponse<Boolean> doInBackground(Visa... params) {
        visa = params[0];
        return ServerAccess.updateVisa(visa);
    }

    @Override
    protected void onPostExecute(BonaResponse<Boolean> response) {
        // Both outcomes are tracked in analytics, as ok or ko.
        if (response.isSuccess()) {
            GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_upload_id_result", "ok");
            // Clear any pending upload data
            SecurePreferencesUtil.setObject("id_scan_pending_upload_data", null);
        } else {
            GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_upload_id_result", "ko");
            // Save for later attempt
            SecurePreferencesUtil.setObject("id_scan_pending_upload_data", visa);
        }
    }
}
