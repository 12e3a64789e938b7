/*
 * Shows a switch that starts from the user profile's networking flag and, once dialogs are
 * enabled, sends every setChecked call through a ToggleNetworkingFragment. When the switch is
 * unchecked, a call signs in to MOCAUtils and IntercomUtils, tracks an analytics event, notifies
 * the opt-in listener and applies the new state at once, then still shows the dialog in
 * AWAITING_RESPONSE status. When it is checked, a call only shows an ACCEPT_TO_DISABLE dialog, and
 * the switch turns off in onAcceptedDialog. setEnableDialogs must be called after construction,
 * because init runs with dialogs off.
 */
package net.norlanex.mwc.components;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.Log;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.fragments.ToggleNetworkingFragment;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.IntercomUtils;
import net.norlanex.mwc.utils.MOCAUtils;

public class NetworkingSwitch extends SwitchCompat implements ToggleNetworkingFragment.NetworkingDialogCallback {

    private String TAG = NetworkingSwitch.class.getSimpleName();
    /**
     * False by default, so init and any setChecked call made before setEnableDialogs(true) go
     * straight to SwitchCompat with no dialog or sign-in.
     */
    private boolean enableDialogs = false;

    private OnOptinListener mOptInListener;
    /**
     * Replaced by a new fragment on each setChecked call while dialogs are enabled; only the
     * latest one is kept.
     */
    private ToggleNetworkingFragment dialog;

    public NetworkingSwitch(Context context) {
        super(context);
        init();
    }

    public NetworkingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetworkingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setEnableDialogs(boolean enableDialogs) {
        this.enableDialogs = enableDialogs;
    }

    public  void init() {
        Log.i(TAG, "Initializing NetworkingSwitch");
        // Runs while enableDialogs is still false, so this only mirrors the stored profile flag.
        setChecked(UserProfile.getInstance().isNetworkingEnabled());
        setTextOn("ON");
        setTextOff("OFF");
    }

    @Override
    public final void setChecked(boolean checked) {

        if (enableDialogs) {
            dialog = new ToggleNetworkingFragment();
            dialog.setContext(getContext());
            // The branch depends on the current state, not the requested one: a checked switch
            // asks for confirmation and stays on, while an unchecked switch is set at once, even
            // when it is asked to stay off.
            if (isChecked()) {
                dialog.setStatus(ToggleNetworkingFragment.Status.ACCEPT_TO_DISABLE);
                // Only this status registers the callback, so only a disable confirmation reaches
                // onAcceptedDialog.
                dialog.setCallback(this);
            } else {
                dialog.setStatus(ToggleNetworkingFragment.Status.AWAITING_RESPONSE);
                MOCAUtils.signIn();
                IntercomUtils.signIn();
                GoogleAnalyticsHelper.trackEvent("Networking", "nwk_toggle_networking", checked ? "on" : "off");
                if (mOptInListener != null) {
                    mOptInListener.onOptInChange(checked);
                }
                // Calls the superclass method so this override is not entered again.
                super.setChecked(checked);
            }
            showDialog();
        } else {
            super.setChecked(checked);
        }
    }

    private void showDialog() {
        try {
            // Any context that is not an Activity makes this cast throw, and the dialog is then
            // skipped with only a log entry.
            Activity activity = (Activity) getContext();
            dialog.show(activity.getFragmentManager(), "Dialog Fragment");
        } catch (ClassCastException e) {
            Log.e(TAG, "Dialog can't be displayed because context is not an activity", e);
        }
    }

    @Override
    public void onAcceptedDialog() {
        MOCAUtils.signIn();
        IntercomUtils.signIn();
        GoogleAnalyticsHelper.trackEvent("Networking", "nwk_toggle_networking", "off");
        if (mOptInListener != null) {
            mOptInListener.onOptInChange(false);
        }
        // Calling super keeps this from going back through setChecked, which with dialogs enabled
        // would open another dialog.
        super.setChecked(false);
    }

    @Override
    public void onCanceledDialog() {
        // Nothing happens
    }

    /**
     * Interface definition for a callback to be invoked when the Optin is changed
     */
    public interface OnOptinListener {
        /**
         * Called when the optin changes
         * @param newMode The button new checked status
         */
        void onOptInChange(boolean newMode);
    }

}
