/*
 * Shows the version check's answer as a dialog. newInstance stores the message and whether the
 * user may continue in the fragment arguments, and onCreateDialog reads them back to build the
 * dialog, so both survive when the framework recreates the fragment. The update button goes
 * through openStore, which opens the store page and finishes the host activity. The optional "not
 * now" button calls back into the host through CheckVersionDialogListener.
 */
package net.norlanex.mwc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.norlanex.mwc.BuildConfig;
import net.norlanex.mwc.R;

/**
 * The answer of the version check: an update is suggested (the user may go on with "not now") or
 * required (the dialog cannot be dismissed). "Update" opens the app's store page and closes the
 * screen that asked.
 */
public class CheckVersionDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CAN_CONTINUE = "canContinue";

    /**
     * The hosting activity implements this to go on when the user declines an optional update.
     */
    public interface CheckVersionDialogListener {
        void onNotNowClicked();
    }

    public static CheckVersionDialogFragment newInstance(String message, boolean canContinue) {
        CheckVersionDialogFragment fragment = new CheckVersionDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_CAN_CONTINUE, canContinue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean canContinue = getArguments().getBoolean(ARG_CAN_CONTINUE);
        // Applies to both kinds of update: back or an outside tap never dismisses the dialog, so
        // the user must pick a button.
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.splash_positive_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStore(getActivity());
                    }
                });
        if (canContinue) {
            // The host activity must implement CheckVersionDialogListener, or the cast throws a
            // ClassCastException when "not now" is tapped.
            builder.setNegativeButton(R.string.splash_negative_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((CheckVersionDialogListener) getActivity()).onNotNowClicked();
                }
            });
        }
        return builder.create();
    }

    private static void openStore(Activity activity) {
        String packageName = BuildConfig.APPLICATION_ID;
        try {
            // The market: scheme is tried first; if no installed app handles it,
            // ActivityNotFoundException makes it fall back to the web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // The asking screen is closed after the store has been opened by either route.
        activity.finish();
    }
}
