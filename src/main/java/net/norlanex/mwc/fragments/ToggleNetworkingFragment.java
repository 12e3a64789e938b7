/*
 * Shows a confirmation dialog for turning the user's networking setting on or off, then saves the
 * profile in the background and reports the outcome to an optional callback. The caller sets
 * status, context and callback before the dialog is shown. onCreateDialog picks the title, text
 * and accept label from status, and onStart puts its own click handler on the positive button.
 * That handler writes the new flag into the shared UserProfile instance, swaps the text for a
 * progress bar, hides both buttons and starts the save task. When the task finishes, its
 * onPostExecute notifies the callback and dismisses the dialog, and status survives recreation
 * through the saved-instance bundle.
 */
package net.norlanex.mwc.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.SaveMyUserProfileAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

/**
 * Class to display a dialog when the user is disabling/enabling the networking feature
 */
public class ToggleNetworkingFragment extends DialogFragment {

    /**
     * Picks the dialog's wording and the value the positive button writes. Any status other than
     * ACCEPT_TO_DISABLE, AWAITING_RESPONSE included, enables networking on click.
     */
    private Status status = Status.ACCEPT_TO_DISABLE;

    /**
     * Has to be called before the dialog is created. On recreation, the status read from the saved
     * bundle replaces whatever was set here.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    private TextView contentTextView;
    private ProgressBar progressBar;
    /**
     * Set through setContext before the dialog is created; a fragment the system recreates (after
     * a rotation) takes its activity instead. onCreateDialog and the failure toast both use it.
     */
    private Context context;
    /**
     * Optional: every path checks it for null, so without it the dialog still saves and dismisses
     * but tells no one.
     */
    private NetworkingDialogCallback mCallback;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCallback(NetworkingDialogCallback mCallback) {
        this.mCallback = mCallback;
    }

    public enum Status {
        ACCEPT_TO_ENABLE,
        ACCEPT_TO_DISABLE,
        AWAITING_RESPONSE
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }
        // A restored status takes priority over the value given through setStatus.
        if (savedInstanceState != null) {
            status = (Status) savedInstanceState.getSerializable("status");
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.networking_disable_fragment, null);

        contentTextView = (TextView) view.findViewById(R.id.textView_opt_in_not_enabled);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_dialog);

        String title;
        String text;
        String acceptButtonText;

        if (status == Status.ACCEPT_TO_ENABLE) {
            title = context.getString(R.string.enable_networking_dialog_title);
            text = context.getString(R.string.networking_fragment_text_dialog_enable);
            acceptButtonText = context.getString(R.string.networking_fragment_dialog_enable_text);

        } else {
            title = context.getString(R.string.disable_networking_dialog_title);
            text = context.getString(R.string.networking_fragment_text_dialog);
            acceptButtonText = context.getString(R.string.networking_fragment_dialog_accept_text);
        }

        contentTextView.setText(text);

        // The positive button gets a null listener here because onStart replaces the button's own
        // click listener. Because of that, tapping it runs the save instead of closing the dialog
        // at once.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(view)
                .setPositiveButton(acceptButtonText, null)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null)
                            mCallback.onCanceledDialog();

                        ToggleNetworkingFragment.this.dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreateDialog.
        outState.putSerializable("status", status);
    }

    /**
     * Set when a save starts and cleared only in onDestroy; onStart checks it so that an automatic
     * save is not started twice.
     */
    private MySaveMyUserProfileAsyncTask saveMyUserProfileAsyncTask;

    @Override
    public void onDestroy() {
        if (saveMyUserProfileAsyncTask != null) {
            // Cancelling with true means onPostExecute will not run, so the callback is never
            // reached after the fragment is destroyed.
            saveMyUserProfileAsyncTask.cancel(true);
            saveMyUserProfileAsyncTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // super.onStart has already shown the dialog, so getButton returns the real buttons here.
        final AlertDialog dialog = (AlertDialog) getDialog();
        Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);

        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (status == Status.ACCEPT_TO_DISABLE) {
                    UserProfile.getInstance().setNetworkingEnabled(false);
                } else {
                    UserProfile.getInstance().setNetworkingEnabled(true);
                }

                toggleOptIn();

                // Hiding both buttons and turning off back and outside touches stops a second
                // save or a cancel while the request is pending. INVISIBLE keeps the dialog from
                // changing size.
                dialog.setTitle("");
                dialog.setCancelable(false);
                dialog.getButton(Dialog.BUTTON_POSITIVE).setVisibility(View.INVISIBLE);
                dialog.getButton(Dialog.BUTTON_NEGATIVE).setVisibility(View.INVISIBLE);
            }
        });

        // With AWAITING_RESPONSE the save starts as soon as the dialog starts, with no tap from
        // the user, unless a save is already pending.
        if (status == Status.AWAITING_RESPONSE && saveMyUserProfileAsyncTask == null) {
            // Runs the same handler a tap would run: it sets the flag, hides the buttons and
            // starts the save.
            positiveButton.performClick();
        }
    }

    /**
     * Depends on the views bound in onCreateDialog, and replaces any earlier task reference with
     * the new one.
     */
    private void toggleOptIn() {
        contentTextView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        saveMyUserProfileAsyncTask = new MySaveMyUserProfileAsyncTask();
        saveMyUserProfileAsyncTask.execute();
    }

    /**
     * Adds the dialog's reaction on top of the parent task's save; it assumes a non-null response.
     */
    private class MySaveMyUserProfileAsyncTask extends SaveMyUserProfileAsyncTask {

        @Override
        protected void onPostExecute(BonaResponse<Boolean> response) {
            super.onPostExecute(response);

            if (response.isSuccess()) {
                Log.d(ToggleNetworkingFragment.class.getSimpleName(), "Profile Saved From Dialog");

                if (mCallback != null)
                    mCallback.onAcceptedDialog();

                // The result can arrive after the activity has saved its state, where a plain
                // dismiss would throw; this form avoids that.
                ToggleNetworkingFragment.this.dismissAllowingStateLoss();

            } else {
                Log.d(ToggleNetworkingFragment.class.getSimpleName(), "Error saving profile");

                // Uses the context field, so it relies on setContext or the activity fallback from
                // onCreateDialog. A failed save is reported to the callback as a cancel.
                Toast.makeText(context, context.getString(R.string.error_handle_optin), Toast.LENGTH_SHORT).show();

                if (mCallback != null)
                    mCallback.onCanceledDialog();

                ToggleNetworkingFragment.this.dismissAllowingStateLoss();
            }
        }

    }

    /**
     * onAcceptedDialog fires only after a successful save; onCanceledDialog fires after the Cancel
     * button or a failed save.
     */
    public interface NetworkingDialogCallback {
        void onAcceptedDialog();
        void onCanceledDialog();
    }

}
