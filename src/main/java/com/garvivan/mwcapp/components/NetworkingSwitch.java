/*
 * Extends MaterialSwitch so that its starting checked state comes from the UserProfile networking
 * setting. When dialogs are enabled, every setChecked builds a NetworkingOptInDialog, chooses its
 * mode from the state before the change, applies the new state and then shows the dialog. If the
 * user declines, the dialog flips the switch back through super.setChecked, so no second dialog
 * opens. If the user accepts, the optional OptInCallback is notified.
 */
package com.garvivan.mwcapp.components;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.garvivan.mwcapp.beans.UserProfile;

import app.core.NetworkingOptInDialog;

/**
 * This handles the use of the material switch element for enabling network dialog logic
 */
public class NetworkingSwitch extends MaterialSwitch implements NetworkingOptInDialog.OptInDialogListener {

    public String tag = NetworkingSwitch.class.getSimpleName();

    /**
     * Starts false and is still false while init runs, so the initial state set in the constructor
     * never opens a dialog.
     */
    public boolean dialogsEnabled = false;
    public NetworkingOptInDialog optInDialog;
    public OptInCallback optInCallback;

    public NetworkingSwitch(Context context) {
        super(context);
        init();
    }

    public NetworkingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetworkingSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init(){ // initialize with default settings, initial value and two strings
        Log.i(tag, "Initializing NetworkingSwitch");

        // If view is in Edit mode, checked state display will not change
        if (!isInEditMode()) {
            // Edit mode is skipped because it does not read UserProfile for the checked state.
            this.setChecked(UserProfile.getInstance().isNetworkingEnabled());
        }
        this.setTextOn("ON");
        this.setTextOff("OFF");
    }

    @Override
    public final void setChecked(boolean checked){
        if ( dialogsEnabled ) {
            this.optInDialog = new NetworkingOptInDialog();
            optInDialog.setListener(this);
            // isChecked still holds the old value here. Turning off a switch that is on uses
            // ACCEPT_TO_DISABLE, while turning it on depends on whether the profile has a photo.
            if (isChecked()) {
                optInDialog.setMode(NetworkingOptInDialog.DialogMode.ACCEPT_TO_DISABLE);
            }else{
                //Validates photo
                if( !UserProfile.getInstance().isPhotoAvailable()) {
                    optInDialog.setMode(NetworkingOptInDialog.DialogMode.USER_WITHOUT_PHOTO);
                }else{
                    optInDialog.setMode(NetworkingOptInDialog.DialogMode.AWAITING_RESPONSE);
                }
            }
            // The new state is applied before the dialog shows, which is why onDeclined must
            // invert it.
            super.setChecked(checked);
            showOptInDialog();
        } else {
            super.setChecked(checked);
        }
    }

    public void setEnableDialogs(boolean enabled) {
        this.dialogsEnabled = enabled;
    }

    public void setOptInListener(OptInCallback optInCallback) {
        this.optInCallback = optInCallback;
    }

    public interface OptInCallback {
        void onOptIn();
    }

    private void showOptInDialog() {
        FragmentActivity activity;

        try {
            // Handle ContextWrapper
            if (getContext() instanceof AppCompatActivity) { //Check if is a right context
                activity = (AppCompatActivity)getContext();
            } else if (getContext() instanceof ContextWrapper) { //Check wrapped context
                // Only one level of wrapping is unwrapped; a deeper wrapper or a non-activity base
                // throws ClassCastException, which is caught below.
                activity = (AppCompatActivity)((ContextWrapper)getContext()).getBaseContext();
            } else {
                activity = (AppCompatActivity)getContext(); //Throws ClassCastException when it is not an activity
            }

            // Not cancelable, so the dialog cannot be dismissed with back or an outside touch.
            optInDialog.setCancelable(false);
            optInDialog.show(activity.getSupportFragmentManager(), "Dialog Fragment");
        } catch(ClassCastException e) {
            Log.e(tag, "Dialog can't be displayed because context is not an activity", e);
        }
    }

    @Override
    public void onDeclined() {
        // Calls super so the reverting change skips the dialog logic in the overridden setChecked.
        super.setChecked(!isChecked());
    }

    @Override
    public void onAccepted() {
        // The callback is optional; without it, accepting only leaves the switch in its new state.
        if(this.optInCallback != null) {
            this.optInCallback.onOptIn();
        }
    }
}
