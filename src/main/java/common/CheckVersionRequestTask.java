package common;

import android.os.AsyncTask;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import core.BonaClient;

/**
 * The app-version check, off the main thread: the back end's answer (its data is the
 * VersionStatus value; the cloud's device versions when the back end can't answer) goes to
 * onPostExecute, which the screens override.
 */
public class CheckVersionRequestTask extends AsyncTask<Void, Void, BonaResponse> {
    @Override
    protected BonaResponse doInBackground(Void... params) {
        return BonaClient.checkAppVersion(true);
    }

    @Override
    protected void onPostExecute(BonaResponse response) {
    }
}
