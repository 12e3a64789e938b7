/*
 * Runs sign-out as a background task. onPreExecute checks whether locally created data exists
 * (pending rows or any favorites) and whether the network is up, then either shows a progress
 * dialog and plans a sync, asks the user to confirm losing the data, or shows a progress dialog
 * and skips the sync. doInBackground waits for that confirmation when one was asked for, syncs if
 * planned, then sends a logout request. onPostExecute ends the session through CurrentEvent or
 * shows a pending-data dialog and reports false. The UI thread and the background thread share the
 * signingOut, signedOut, showDialogOnResult and cancelled flags.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

import core.BonaClient;

/**
 * AsyncTask that handles logout procedure.
 */
public class LogoutTask extends VarargsCommand<Void, Boolean> {
    /**
     * A true result arrives only through finishCallback, once finishLogout runs it.
     */
    public interface ResultCallback {
        // receives false when signing out failed or was canceled
        void onResult(Boolean result);
    }

    /**
     * Resolved from Koin when the task is built, while profileSource stays lazy until a logout is
     * actually finished.
     */
    public SyncManager userSession = (SyncManager) KoinJavaComponent.inject(SyncManager.class).getValue();
    // set when the pending data has to be synced before signing out.
    public boolean showDialogOnResult = false;
    // flag to wait the user operation to the UI(OK/Cancel btn).
    public boolean signingOut = false;
    // flag to indicate that user has canceled to logout.
    public boolean cancelled = false;
    // set when the user confirmed signing out.
    public boolean signedOut;
    public Activity activity;
    public boolean showSignOutDialog;
    /**
     * Stays null on the confirmation path, because that branch never creates a progress dialog.
     */
    public Dialog dialog;
    public final Lazy<AppControllers> profileSource = KoinJavaComponent.inject(AppControllers.class);
    public ResultCallback callback;

    public LogoutTask(Activity activity, boolean showSignOutDialog, ResultCallback callback) {
        super();
        this.activity = activity;
        this.showSignOutDialog = showSignOutDialog;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // check if it has user created data.
        boolean hasUserCreatedData;
        // User data exists if any of the four counts is positive.
        if (MainDatabaseHolder.instance.getDatabase().pendingDataDao().count() <= 0L
                && SessionFavoritesManager.getCount() <= 0L
                && SpeakerStore.countFavorites() <= 0L
                && FavoritesManager.getCount() <= 0L) {
            hasUserCreatedData = false;
        } else {
            hasUserCreatedData = true;
        }
        // Example: data present and network down with showSignOutDialog false falls through to the
        // last branch, so logout proceeds without a sync and without asking the user.
        if (hasUserCreatedData && NetworkChecker.isNetworkAvailable()) {
            dialog = DialogUtils.showProgressDialog(activity);
            // Shown only if showProgressDialog has not already displayed it.
            if (!dialog.isShowing()) {
                dialog.show();
            }

            // sync the pending data in the background before signing out.
            showDialogOnResult = true;
        } else if (hasUserCreatedData && showSignOutDialog) {
            signingOut = true;
            // ask the user to confirm that the data will be lost.
            showSignOutConfirm(activity);
        } else {
            dialog = DialogUtils.showProgressDialog(activity);
            if (!dialog.isShowing()) {
                dialog.show();
            }
            showDialogOnResult = false;
        }
    }

    /**
     * Returns false when the user declined the confirmation or the sync failed; true otherwise,
     * even if the logout request could not be sent.
     */
    public Boolean runInBackground(Void... voids) {
        if (signingOut) {
            // wait until the user answered the confirmation dialog
            while (signingOut) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt while waiting is rethrown unchecked and ends the task.
                    throw new RuntimeException(e);
                }
            }

            if (!signedOut) {
                // cancelled keeps handleResult from showing the pending-data dialog after a
                // deliberate cancel.
                cancelled = true;
                return false;
            }

            showDialogOnResult = false;
        }

        // A failed sync returns false, which leads to the pending-data dialog that offers to sign
        // out anyway.
        if (showDialogOnResult && !userSession.syncDataTypes(null)) {
            return false;
        }

        // The server retires the session's tokens before the app forgets them; offline, only the
        // local session ends.
        try {
            BonaClient.getMiddlewareClientApi().logout(CurrentEvent.getEventId()).execute();
        } catch (IOException e) {
            // Only an IOException is caught here; the result stays true, so the local logout still
            // goes ahead.
            Log.w("LogoutTask", "logout not sent", e);
        }
        return true;
    }

    public void handleResult(Boolean result) {
        if (result) { // (if request succeeded)
            // finishLogout receives finishCallback, which is null when no callback was given.
            CurrentEvent.finishLogout(finishCallback(), ((AppControllers) profileSource.getValue()).getCommonState());
        } else {
            if (!cancelled) {
                showPendingDataDialog(activity);
            }

            // A callback can get false here and later true, if the user then presses OK in the
            // pending-data dialog.
            if (callback != null) {
                callback.onResult(false);
            }
        }

        // Dismissed on every result; the null check covers the confirmation path, where no
        // progress dialog exists.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void showSignOutConfirm(Context context) {
        // Each listener clears signingOut to release the waiting background thread, and signedOut
        // decides the outcome.
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(StringResources.getString("common.alert.title.sign_out"))
                .setMessage(StringResources.getString("common.alert.logout_lost_data_message"))

                .setPositiveButton(
                        StringResources.getString("common.alert.button_OK"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirm
                                signedOut = true;
                                signingOut = false;
                            }
                        })

                .setNegativeButton(
                        StringResources.getString("common.alert.button_CANCEL_upper"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel
                                signedOut = false;
                                signingOut = false;
                            }
                        })

                .setOnCancelListener(
                        new DialogInterface.OnCancelListener() {
                            // Without this listener, Back or an outside tap would leave signingOut
                            // set and the background loop would never end.
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Back or outside tap counts as Cancel.
                                signedOut = false;
                                signingOut = false;
                            }
                        })

                .create();

        alert.create().show();
    }

    public final void showPendingDataDialog(Context context) {
        // event app_logout
        Analytics.logEvent("app_logout");

        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(StringResources.getString("common.alert.title.sign_out"))
                .setMessage(StringResources.getString("common.alert.logout_pending_data_message"))

                .setPositiveButton(
                        StringResources.getString("common.alert.button_OK"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK ends the session even though the pending data was not synced.
                                CurrentEvent.finishLogout(finishCallback(), ((AppControllers) profileSource.getValue()).getCommonState());
                            }
                        })

                .setNegativeButton(
                        StringResources.getString("common.alert.button_CANCEL_upper"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog; the user stays signed in, and the
                                // callback already received false.
                                dialog.cancel();
                            }
                        })

                .create();

        alert.create().show();


    }

    @Override
    public Boolean doInBackground(Void... params) {
        // Delegates so the logic can be called without going through the task lifecycle.
        return runInBackground(params);
    }

    @Override
    public void onPostExecute(Boolean result) {
        handleResult(result);
    }

    /** The callback as finishLogout calls it, once the session has ended: a successful logout. */
    public final Function0<Unit> finishCallback() {
        // Lets finishLogout receive null when there is nobody to notify.
        if (callback == null) {
            return null;
        }
        return () -> {
            callback.onResult(true);
            return Unit.INSTANCE;
        };
    }
}
