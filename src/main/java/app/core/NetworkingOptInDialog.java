/*
 * Confirms a change to the user's networking opt-in and then saves it. The mode picks the title,
 * message and positive-button text. It also picks what the positive click does: set the profile
 * flag and either open photo upload or start a background profile save. The save callback tells
 * the listener the outcome and connects or disconnects the messaging manager. On failure it flips
 * the flag back. saveTask links the click, onStart's automatic start and onDestroy's cancellation.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import kotlin.Lazy;

/**
 * Dialog asking the user to confirm a change of the Networking opt-in setting.
 */
public class NetworkingOptInDialog extends DialogFragment {

    /**
     * onAccepted fires only after a successful save. onDeclined fires from the cancel button or
     * after a failed save.
     */
    public interface OptInDialogListener {
        void onAccepted();

        void onDeclined();
    }

    public enum DialogMode {
        ACCEPT_TO_ENABLE,
        ACCEPT_TO_DISABLE,
        AWAITING_RESPONSE,
        USER_WITHOUT_PHOTO
    }

    /**
     * Resolved only when a save succeeds, to connect or disconnect.
     */
    public final Lazy<SendbirdConnectionManager> settingsHolder = ServiceLocator.inject(SendbirdConnectionManager.class);
    public DialogMode mode = DialogMode.ACCEPT_TO_DISABLE;
    public OptInDialogListener listener;

    /**
     * Non-null while a save is pending. onStart checks it to avoid starting a second automatic
     * save, and onDestroy clears it.
     */
    public ProfileSaveCallback saveTask;

    public ScreenNavigator profileRepo = ServiceLocator.inject(ScreenNavigator.class).getValue();

    //---------------------------- Views -----------------
    public TextView messageText;
    public ProgressBar progressBar;

    public RelativeLayout updatingLayout;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog hosts it through setView.
        final View viewDialog = View.inflate(getContext(), R.layout.networking_disable_fragment, null);

        // Find UI elements
        messageText = viewDialog.findViewById(R.id.textView_opt_in_not_enabled);
        progressBar = viewDialog.findViewById(R.id.progress_bar_dialog);
        updatingLayout = viewDialog.findViewById(R.id.dialog_updating_status);

        String dialogTitle;
        String dialogMessage;
        String positiveButtonTxt;

        // AWAITING_RESPONSE and ACCEPT_TO_DISABLE both fall to the default warning texts.
        switch (mode) {

            case ACCEPT_TO_ENABLE:
                dialogTitle = StringResources.getString("networking.message.advice_networking_off_title");
                dialogMessage = StringResources.getString("networking.message.advice_networking_off_message");
                positiveButtonTxt = StringResources.getString("common.alert.button_ENABLE");
                break;


            case USER_WITHOUT_PHOTO:
                dialogTitle = StringResources.getString("networking.alert.title_upload_photo");
                dialogMessage = StringResources.getString("networking.alert.message_upload_photo");
                positiveButtonTxt = StringResources.getString("networking.alert.button_UPLOAD_PHOTO");
                break;

            default:
                dialogTitle = StringResources.getString("common.alert.title_warning");
                dialogMessage = StringResources.getString("networking.message_confirmation_networking_off");
                positiveButtonTxt = StringResources.getString("common.alert.button_ACCEPT");
                break;
        }

        // Only the message goes into the custom view; the title and buttons are set on the
        // builder.
        messageText.setText(dialogMessage);

        // Build the dialog
        return new AlertDialog.Builder(getActivity())
                .setTitle(dialogTitle)
                .setView(viewDialog)
                .setPositiveButton(positiveButtonTxt, null)  // Click handled in onStart() so the dialog stays open
                .setNegativeButton(StringResources.getString("common.alert.button_CANCEL"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface queryDialog, int which) {
                        // Cancelling leaves the profile untouched and only reports the decline.
                        if (listener != null)
                            listener.onDeclined();

                        dismiss();
                    }
                })
                .setCancelable(false)
                .create();
    }

    @Override
    public void onDestroy() {
        // Cancels and drops any pending save so its result is not handled for a destroyed
        // fragment.
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The AlertDialog's buttons exist once super.onStart has shown the dialog, so getButton
        // works here and not when the dialog is built.
        AlertDialog dialog = (AlertDialog) getDialog();
        Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before saving. Only ACCEPT_TO_DISABLE writes FALSE;
                // ACCEPT_TO_ENABLE, USER_WITHOUT_PHOTO and AWAITING_RESPONSE all write TRUE.
                if (mode == DialogMode.ACCEPT_TO_DISABLE) {
                    UserProfile.getInstance().setNetworkingEnabled(Boolean.FALSE);
                } else {
                    UserProfile.getInstance().setNetworkingEnabled(Boolean.TRUE);
                }

                // Photo mode opens the upload screen and closes without saving or calling the
                // listener.
                if (mode == DialogMode.USER_WITHOUT_PHOTO) {
                    profileRepo.navigate(getContext(), new Destination.UploadPhoto(true));

                    NetworkingOptInDialog.this.dismissAllowingStateLoss();
                } else {
                    // The title and both buttons are hidden during the save, so the user can
                    // neither click again nor cancel midway.
                    showSavingProgress();

                    dialog.setTitle("");
                    Button b = dialog.getButton(Dialog.BUTTON_POSITIVE);
                    b.setVisibility(View.INVISIBLE);
                    b = dialog.getButton(Dialog.BUTTON_NEGATIVE);
                    b.setVisibility(View.INVISIBLE);
                }
            }
        });


        // In AWAITING_RESPONSE the dialog goes straight into saving. This runs on every onStart,
        // but a save is only started when none is pending.
        if (mode == DialogMode.AWAITING_RESPONSE && saveTask == null) {
            // The programmatic click runs the same handler, so this mode sets the flag TRUE and
            // starts a save with no user input.
            positiveButton.performClick();

        }
    }

    //-------------------------- Public -----------------------------------
    public void setListener(OptInDialogListener listener) {
        this.listener = listener;
    }

    public void setMode(DialogMode mode) {
        this.mode = mode;
    }
    //--------------------- Private ---------------------------------

    /**
     * Display UI for saving, and save users profile.
     */
    public final void showSavingProgress() {

        // Hide the text message and show progress
        messageText.setVisibility(View.INVISIBLE);
        // The updating layout and spinner replace the hidden message while the save runs.
        updatingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // The save is passed the shared UserProfile singleton, which already carries the flag set
        // by the click.
        saveTask = new ProfileSaveCallback();
        saveTask.execute(Boolean.FALSE, UserProfile.getInstance());
    }


    //- - - - - - - - - - - - - - - - - Inner Task Class - - - - - - - - - - - -

    /**
     * Background task to save the UserProfile
     * If result if success, then user has opted to change their opt In setting.
     */
    public class ProfileSaveCallback extends ProfileUpdateTask {
        public void handleResponse(BonaResponse response) {
            // Runs the base class's onLoaded handling before acting on the result.
            super.onLoaded(response);
            if (response.isSuccess()) {
                LogcatLogger.log(NetworkingOptInDialog.class.getSimpleName(), "Profile Saved From Dialog");

                if (listener != null) {
                    listener.onAccepted();
                }
                // If user was notNetworking we should manually disconnect
                if (!UserProfile.getInstance().isNetworkingEnabled()) {
                    settingsHolder.getValue().disconnect();
                } else {
                    // Networking is enabled, so connect
                    settingsHolder.getValue().connect();
                }

                // dismissAllowingStateLoss is used because the response can arrive after the
                // activity has saved its state.
                NetworkingOptInDialog.this.dismissAllowingStateLoss();

            } else {
                // Reverse state of network setting on failure.
                UserProfile.getInstance().setNetworkingEnabled(!UserProfile.getInstance().isNetworkingEnabled());

                LogcatLogger.log(NetworkingOptInDialog.class.getSimpleName(), "Error saving profile");


                // Only display dialog if we have context to show the dialog
                if (getActivity() != null) {
                    // Skipped when the fragment is detached, since the alert needs an activity.
                    DialogFactory.createAlert(getActivity(), StringResources.getString("common.error.handle_optin")).show();
                }

                if (listener != null) {
                    listener.onDeclined();
                }

                NetworkingOptInDialog.this.dismissAllowingStateLoss();
            }
        }

        @Override
        public void onLoaded(BonaResponse result) {
            handleResponse(result);
        }
    }
}
