/*
 * Shows a dialog that cannot be cancelled, so its only way out is OK, which sends the user to
 * LandingActivity and closes the current activity.
 */
package net.norlanex.mwc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.LandingActivity;

/**
 * Tells the user that the screen needs a connection and takes the user back to the home screen.
 */
public class NotConnectionLandingDialog {

    private final Activity activity;

    public NotConnectionLandingDialog(Activity activity) {
        this.activity = activity;
    }

    public void offlineDialog() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_connection_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, LandingActivity.class);
                        // If LandingActivity is already in the task, CLEAR_TOP closes the
                        // activities above it instead of stacking a new copy on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        // Finishing is also needed when LandingActivity was not in the stack, so
                        // back does not return to the screen that had no connection.
                        activity.finish();
                    }
                })
                .create()
                .show();
    }
}
