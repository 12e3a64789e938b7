package net.norlanex.mwc.utils;

import android.app.AlertDialog;
import android.content.Context;

import net.norlanex.mwc.R;

/**
 * Tells the user that the feature needs a connection and there is none.
 */
public class NotConnectionDialog {

    private final Context context;

    public NotConnectionDialog(Context context) {
        this.context = context;
    }

    public void offlineDialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.no_connection_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .create()
                .show();
    }
}
