package net.norlanex.mwc.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import net.norlanex.mwc.R;

/**
 * Shown over the screens that need a connection when the connection is lost.
 */
public class NotAvailableConnectionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.no_connection_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
    }
}
