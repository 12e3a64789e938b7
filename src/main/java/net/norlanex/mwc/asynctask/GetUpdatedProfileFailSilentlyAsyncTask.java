/*
 * Refreshes the signed-in user's profile from the server. On success, it updates the local profile
 * and signs in the MOCA and Intercom helpers. It then posts EventUserDataChanged so listeners can
 * reload. On failure, it shows an error dialog only when it was started as a refresh, and
 * otherwise stays silent.
 */
package net.norlanex.mwc.asynctask;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.EventUserDataChanged;
import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.UserProfileResponse;
import net.norlanex.mwc.utils.IntercomUtils;
import net.norlanex.mwc.utils.MOCAUtils;

public class GetUpdatedProfileFailSilentlyAsyncTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * This context is null when the task is built with no arguments.
     */
    private Context context;
    private boolean isRefresh;

    /**
     * Here isRefresh is false, so doInBackground never returns false and onPostExecute never
     * builds a dialog with the null context.
     */
    public GetUpdatedProfileFailSilentlyAsyncTask() {
        this.isRefresh = false;
    }

    public GetUpdatedProfileFailSilentlyAsyncTask(Context context, boolean isRefresh) {
        this.context = context;
        this.isRefresh = isRefresh;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        BonaResponse<UserProfileResponse> result = ServerAccess.getMyUserProfile();
        if (result.isSuccess()){
            // The local profile is updated before the sign-ins and the event, so those steps see
            // the new data.
            UserProfile.updateFromServer(result.getResponseData());
            MOCAUtils.signIn();
            IntercomUtils.signIn();
            EventBus.getDefault().post(new EventUserDataChanged());
        } else {
            // A failure yields false only in refresh mode; in every other case the method returns
            // true.
            if (isRefresh){
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // onPostExecute runs on the main thread, so the dialog can be shown here.
        if (!success) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.mwc_registration_error_common_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
