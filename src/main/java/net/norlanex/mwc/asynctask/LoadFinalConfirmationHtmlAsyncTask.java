/*
 * Fetches the final confirmation HTML off the main thread by passing the first execute argument to
 * ServerAccess and returning the string it gives back.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;

public class LoadFinalConfirmationHtmlAsyncTask extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {
        return ServerAccess.getFinalConfirmationHtml(params[0]);
    }
}
