package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse;

import org.greenrobot.eventbus.EventBus;

import core.BonaClient;

/**
 * Loads the signed-in user's profile from the back end after a login: the stored profile takes the answer and the
 * screens are told (ProfileUpdateEvent). With showProgress a progress dialog covers the screen while it loads.
 */
public class ProfileLoadTask extends AsyncTask<Void, Void, BonaResponse> {
    private final Activity activity;
    private final boolean showProgress;
    private Dialog progress;

    public ProfileLoadTask(Activity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progress = DialogUtils.showProgressDialog(activity);
        }
    }

    @Override
    protected BonaResponse doInBackground(Void... params) {
        return BonaClient.fetchMyProfile();
    }

    @Override
    protected void onPostExecute(BonaResponse response) {
        if (progress != null && !activity.isFinishing()) {
            progress.dismiss();
        }
        if (response != null && response.isSuccess()) {
            UserProfile.updateFromServer((ProfileResponse) response.getResponseData());
            EventBus.getDefault().post(new ProfileUpdateEvent());
        }
    }
}
