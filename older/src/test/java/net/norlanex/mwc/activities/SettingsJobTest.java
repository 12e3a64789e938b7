/*
 * Checks the settings screen. Its switches write preferences as soon as they are toggled. The
 * manual sync button refuses to run on a mobile network while "Wi-Fi only" is on and starts once
 * that switch is off. The login switch either opens LoginActivity when signed out or, when signed
 * in, asks for confirmation and clears the stored auth token. The screen is rebuilt after signIn
 * so the switch reflects the new login state.
 */
package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.utils.SecurePreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings (switches, manual sync, sign-in) and signing out from there. */
public class SettingsJobTest extends ContentJobsBase {

    @Test
    public void switchesAreKeptAndTheManualSyncHonoursWifiOnly() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat wifiOnly = settings.findViewById(R.id.settings_wifi_button);
        SwitchCompat push = settings.findViewById(R.id.settings_push_button);
        // Push notifications start enabled.
        assertTrue(push.isChecked());

        wifiOnly.setChecked(true);
        push.setChecked(false);
        // Each default is the opposite of the expected value, so a key that was never written
        // makes the check fail.
        assertTrue(SecurePreferencesUtil.getBoolean("sync_only_on_wifi", false));
        assertFalse(SecurePreferencesUtil.getBoolean("is_push_enabled", true));

        // on a mobile network with "Wi-Fi only" on, the manual sync is refused
        ConnectivityManager cm = (ConnectivityManager) MwcApplication.getInstance().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The shadow reports a connected mobile network, not Wi-Fi.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        settings.findViewById(R.id.settings_syncro_button).performClick();
        // The refusal appears as a toast, and no sync starts.
        assertEquals(settings.getString(R.string.sync_failed_wifi_not_enabled), ShadowToast.getTextOfLatestToast());

        wifiOnly.setChecked(false);
        settings.findViewById(R.id.settings_syncro_button).performClick();
        // On the same mobile network with "Wi-Fi only" off, the sync starts and its progress
        // layout becomes visible.
        assertTrue(settings.findViewById(R.id.synchronizing_layout).isShown());
    }

    @Test
    public void theLoginSwitchSignsInAndOut() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat login = settings.findViewById(R.id.settings_login_button);
        // No user is signed in when the test starts.
        assertFalse(login.isChecked());
        login.setChecked(true);
        // Checking the switch while signed out opens LoginActivity instead of signing in directly.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        signIn("ana.visitor@example.com", "Visitor#1");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        login = settings.findViewById(R.id.settings_login_button);
        assertTrue(login.isChecked());
        login.setChecked(false);
        // Unchecking while signed in asks for confirmation before signing out.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !UserProfile.isLoggedIn());
        idleFor(50);

        // With a null default, any remaining token value would fail the check.
        assertNull(SecurePreferencesUtil.getString("auth_token_user", null));
        assertFalse(login.isChecked());
        // The switch and its description revert to the signed-out state on the same screen.
        assertEquals(settings.getString(R.string.settings_login_description_not_logged),
                ((TextView) settings.findViewById(R.id.settings_login_description)).getText().toString());
    }
}
