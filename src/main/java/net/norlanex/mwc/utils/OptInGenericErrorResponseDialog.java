/*
 * A dialog fragment that shows the generic error answer with an OK button, built in onCreateDialog
 * from the context given with setContext or else from the host activity.
 */
package net.norlanex.mwc.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import net.norlanex.mwc.R;

/**
 * A message with an OK button: R.string.networking_dialog_generic_error_response_text.
 */
public class OptInGenericErrorResponseDialog extends DialogFragment {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the framework recreates the fragment, the field set by setContext is lost, and the
        // hosting activity is used instead.
        return new AlertDialog.Builder(context != null ? context : getActivity())
                .setMessage(R.string.networking_dialog_generic_error_response_text)
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
    }
}
