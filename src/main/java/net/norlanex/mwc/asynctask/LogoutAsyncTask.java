/*
 * Logs the user out, first trying to push pending local data to the server. onPreExecute runs on
 * the UI thread and picks one of three paths. If data is pending and the device is online, it
 * syncs behind a progress dialog. If data is pending, the device is offline and confirmation is
 * required, it asks the user. Otherwise it logs out directly. doInBackground waits for the user's
 * answer by polling the volatile waitForDialog flag, then syncs if that path was chosen.
 * onPostExecute logs out, or shows an error dialog that still offers logout. The flags set in
 * onPreExecute are read later in doInBackground, and AsyncTask runs these callbacks in that order.
 */
package net.norlanex.mwc.asynctask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import net.norlanex.mwc.R;
import net.norlanex.mwc.provideraccess.FavNotesFactory;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.LoginUtils;
import net.norlanex.mwc.utils.ProgressDialogFragment;
import net.norlanex.mwc.utils.SyncUtils;

public class LogoutAsyncTask extends AsyncTask<Void, Void, Boolean> {
    private Dialog progressFragment;
    /**
     * True only when onPreExecute found pending data and a connection; doInBackground then runs a
     * forced sync before it allows logout.
     */
    private boolean executeSync = false;
    /**
     * Volatile because the dialog listeners clear it on the UI thread while doInBackground polls
     * it on a worker thread; it is raised before the dialog is shown.
     */
    private volatile boolean waitForDialog = false;
    /**
     * Set when the user declines the offline logout, so onPostExecute neither logs out nor shows
     * the sync error dialog.
     */
    private boolean isCancelClicked = false;
    /**
     * Not volatile itself, but each listener writes it before clearing the volatile waitForDialog,
     * and the worker reads it only after seeing that flag false, so the worker sees the value.
     */
    private boolean hasAllowedLogoutLosingData;
    private Activity context;
    private boolean mustConfirmIfNotSynced;

    public LogoutAsyncTask(Activity context, boolean mustConfirmIfNotSynced) {
        this.context = context;
        this.mustConfirmIfNotSynced = mustConfirmIfNotSynced;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The shared factory gets the activity context before it is asked whether local data is
        // waiting to be uploaded.
        FavNotesFactory.getInstance().setContext(context);
        boolean isInfoToUpdate = FavNotesFactory.getInstance().isInfoToUpdate();
        if (isInfoToUpdate && ConnectionUtils.isOnline()) {
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment(context);
            progressFragment = progressDialogFragment.progressDialog();
            if (!progressFragment.isShowing()) {
                progressFragment.show();
            }
            executeSync = true;
        } else if (isInfoToUpdate && mustConfirmIfNotSynced) {
            waitForDialog = true;
            showLogoutDialog(context);
        } else {
            executeSync = false;
            Log.d("SyncBona: ", "Not started due No Internet Connection");
        }
    }

    /**
     * All three ways of closing this dialog (OK, Cancel, or cancelling it) clear waitForDialog, so
     * the polling loop always ends; only OK permits logging out.
     */
    private void showLogoutDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.logout_dialog_title))
                .setMessage(context.getString(R.string.offline_logout_message))
                .setPositiveButton(context.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hasAllowedLogoutLosingData = true;
                        waitForDialog = false;

                    }
                })
                .setNegativeButton(
                        context.getString(R.string.cancel_dialog),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                hasAllowedLogoutLosingData = false;
                                waitForDialog = false;
                            }
                        }
                )
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        hasAllowedLogoutLosingData = false;
                        waitForDialog = false;
                    }
                })
                .create();

        AlertDialog offlineDialog = builder.create();
        offlineDialog.show();
    }

    /**
     * Shown after a failed sync. OK logs the user out anyway from the UI thread, and Cancel just
     * closes the dialog, leaving the user logged in.
     */
    private void showLogoutDialogBonaError(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.logout_dialog_title))
                .setMessage(
                        context.getString(R.string.pending_data_upload_error_logout_message))
                .setPositiveButton(context.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginUtils.logoutUser();

                    }
                }).setNegativeButton(context.getString(R.string.cancel_dialog),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }

                        }).create();

        AlertDialog offlineDialog = builder.create();
        offlineDialog.show();

    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean loggedOut = false;
        if (waitForDialog) {
            // Polls every 100 ms until a dialog listener clears the flag; an interrupt is rethrown
            // as an unchecked RuntimeException.
            while (waitForDialog) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // The user declined: returning false with isCancelClicked set means onPostExecute only
            // dismisses.
            if (!hasAllowedLogoutLosingData) {
                isCancelClicked = true;
                return false;
            }
            // The user accepted losing data: executeSync is already false on this path, so the
            // code below marks the user logged out without syncing and the pending data is not
            // uploaded.
            executeSync = false;
        }
        if (executeSync) {
            // A failed sync leaves loggedOut false, which makes onPostExecute show the error
            // dialog instead of logging out.
            boolean syncSuccess = SyncUtils.forceSyncUserData(null, false, false, false);
            if (syncSuccess) {
                loggedOut = true;
            }
        } else {
            loggedOut = true;
        }
        return loggedOut;
    }

    @Override
    protected void onPostExecute(Boolean hasLoggedOut) {
        if (hasLoggedOut) {
            LoginUtils.logoutUser();
        } else if (!isCancelClicked) {
            showLogoutDialogBonaError(context);
       }
        // The progress dialog exists only on the sync path, hence the null check.
        if (progressFragment != null && progressFragment.isShowing()) {
            progressFragment.dismiss();
        }
    }

}
