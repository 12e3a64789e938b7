/*
 * Shows an alert saying the user is not signed in. OK opens LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and attaches the stored intent as the "intent" extra; Cancel dismisses
 * the dialog.
 */
package net.norlanex.mwc.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.LoginActivity;

public class NotSignedInDialog {

    private final Context context;
    private Intent intent;
    /**
     * Assigned in loginDialog before show, so the Cancel listener finds it set when tapped.
     */
    private AlertDialog dialog;


    public NotSignedInDialog(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /**
     * The OK listener reads this field when it is tapped, so calling this after showing still
     * changes the extra that is passed on.
     */
    public void setIntent(Intent intent){
        this.intent = intent;
    }

    public void loginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.not_signin_dialog_title)
                .setMessage(R.string.not_signin_message_dialog)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intentToLogin = new Intent(context,
                                LoginActivity.class);
                        // CLEAR_TOP removes the activities above an existing LoginActivity in the
                        // task instead of stacking another one on top.
                        intentToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentToLogin.putExtra("intent", intent);
                        context.startActivity(intentToLogin);
                    }
                })
                .setNegativeButton(R.string.cancel_dialog, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialog.dismiss();

                    }
                })
                .create();

        dialog = builder.create();
        dialog.show();
    }
}
