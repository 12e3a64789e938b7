/*
 * Shows a one-button dialog saying a connection is needed; setContext must be called before
 * featureConnectionDialog, because the builder takes the stored context.
 */
package net.norlanex.mwc.utils;

import android.app.AlertDialog;
import android.content.Context;

import net.norlanex.mwc.R;

/**
 * Tells the user that the feature tapped needs a connection.
 */
public class FeatureConnectionRequiredDialog {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void featureConnectionDialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.feature_connection_required_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .create()
                .show();
    }
}
