/*
 * Reacts to connectivity broadcasts by running deferred work once the device is online: a
 * previously requested app version check, a pending visa upload and a pending sync of favourites
 * and notes. The pending items are kept in secure preferences and cleared only when handled, so
 * each broadcast that finds a connection retries whatever is still outstanding. Every broadcast,
 * online or not, ends by posting EventConnectivityChanged with the current state.
 */
package net.norlanex.mwc.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.activities.NotificationVersionActivity;
import net.norlanex.mwc.asynctask.CheckAppVersionAsyncTask;
import net.norlanex.mwc.asynctask.UploadVisaAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.Visa;
import net.norlanex.mwc.events.EventConnectivityChanged;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SyncUtils;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

    /**
     * Set from elsewhere through setCheckVersionWhenConnected. Because it is static, it is shared
     * across receiver instances and lasts for the life of the process.
     */
    private static boolean checkVersionWhenConnected;

    public static void setCheckVersionWhenConnected(boolean checkVersionWhenConnected) {
        ConnectivityChangeReceiver.checkVersionWhenConnected = checkVersionWhenConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean connected = ConnectionUtils.isOnline();

        if (connected) {
            if (checkVersionWhenConnected) {
                // Cleared before the task starts, so one request yields one version check rather
                // than one per later broadcast.
                checkVersionWhenConnected = false;
                new MyCheckAppVersionAsyncTask().execute();
            }

            Visa visa = SecurePreferencesUtil.getObject("id_scan_pending_upload_data", null, Visa.class);
            if (visa != null) {
                // A stored visa is uploaded only for a signed-in user; otherwise it is discarded
                // by storing null, so it is never retried.
                if (UserProfile.isLoggedIn()) {
                    new UploadVisaAsyncTask().execute(visa);
                } else {
                    SecurePreferencesUtil.setObject("id_scan_pending_upload_data", null);
                }
            }

            boolean uploadFavNotesPending = SecurePreferencesUtil.getBoolean("fav_notes_pending_upload_data", false);
            if (uploadFavNotesPending) {
                AsyncTask<Void,Void,Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {

                        // Runs off the main thread. The flag is reset only when the sync reports
                        // success, so a failed sync is retried on the next connected broadcast.
                        boolean success = SyncUtils.forceSyncUserData(null, true, false, true);
                        if (success) {
                            SecurePreferencesUtil.setBoolean("fav_notes_pending_upload_data", false);
                        }
                        return null;
                    }
                };
                asyncTask.execute();
            }
        }

        // Notify connectivity change
        EventBus.getDefault().post(new EventConnectivityChanged(connected));
    }

    private class MyCheckAppVersionAsyncTask extends CheckAppVersionAsyncTask {
        @Override
        protected void onPostExecute(BonaResponse<Integer> response) {
            super.onPostExecute(response);

            if (!isCancelled()) {
                // Response data 0 means no update. A value of 1 opens the version screen with
                // mustUpdate false, and any other non-zero value opens it with mustUpdate true.
                if (response.isSuccess() && response.getResponseData() != 0) {
                    if (response.getResponseData() == 1) {
                        // notify that there's a new version
                        Context context = MwcApplication.getInstance();
                        Intent intent = new Intent(context, NotificationVersionActivity.class);
                        // NEW_TASK is required to start an activity from the application context,
                        // and CLEAR_TASK removes the task's existing activities so the version
                        // screen stands alone.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("mustUpdate", false);
                        context.startActivity(intent);
                    } else {
                        // a new version is obligatory to update, the app is not valid anymore
                        Context context = MwcApplication.getInstance();
                        Intent intent = new Intent(context, NotificationVersionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("mustUpdate", true);
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
