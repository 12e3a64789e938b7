package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import android.app.AlertDialog;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.synchro.EventManager;

import app.core.DevTools;
import app.core.Preferences;
import app.core.ServiceLocator;
import app.core.StringResources;

/**
 * Job 18 from the settings screen: a signed-in user's logout, once confirmed, ends the session and its tokens.
 * Job 21: this build's flags (UiHelpers.isQuaternaryFlagOff() false) hide the developer-options row and ignore the
 * long press on the version that would turn developer mode on. Issue 4: with "sync only on Wi-Fi" on, the manual sync
 * off Wi-Fi says Wi-Fi is not active and starts nothing; with it off, the same tap starts the event check.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void developerOptionsStayHiddenWithThisBuildsFlags() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(screen.findViewById(R.id.settingsDevelopSelector).isShown());
        boolean devMode = DevTools.isDevMode();
        screen.findViewById(R.id.app_version).performLongClick();
        assertTrue(devMode == DevTools.isDevMode());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theManualSyncWaitsForWifiWhenAskedTo() throws InterruptedException {
        ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), mobile);
        EventManager events = (EventManager) ServiceLocator.inject(EventManager.class).getValue();
        for (boolean wifiOnly : new boolean[]{true, false}) {
            Preferences.putBoolean("sync_only_on_wifi", wifiOnly);
            SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            Thread.sleep(200);
            events.cancelWork(); // the check every screen starts on resume
            screen.findViewById(R.id.settings_syncro_button).performClick();
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(!wifiOnly, events.isUpdating());
            assertEquals(!wifiOnly, screen.findViewById(R.id.synchronizing_layout).getVisibility() == View.VISIBLE);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(wifiOnly, dialog != null && dialog.isShowing()
                    && StringResources.getString("settings.synchronize.error.wifinotactive").equals(String.valueOf(shadowOf(dialog).getMessage())));
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Test
    public void logoutClearsTheSession() throws InterruptedException {
        AttendeeResponse profile = new AttendeeResponse();
        profile.setUserId("1001");
        profile.setId(1001L);
        profile.setAuthorities(new RestAuthorities(false, false, true, false, false, false, false, false));
        profile.setRegistration(new RestRegistration(null, null, "PAG", 0L, null, null, null, false, null, false));
        UserProfile.updateFromServer(profile);
        Preferences.putString("auth_token_user", "access-1");
        Preferences.putString("refresh_token_user", "refresh-1");
        Preferences.putLong("auth_token_expires", System.currentTimeMillis() + 3_600_000L);

        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View logout = screen.findViewById(R.id.logout_layout_button);
        assertTrue(logout.isShown());
        logout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (UserProfile.isLoggedIn() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertFalse(UserProfile.isLoggedIn());
        assertNull(Preferences.getString("auth_token_user", null));
        assertNull(Preferences.getString("refresh_token_user", null));
        assertTrue(Preferences.getLong("auth_token_expires", 0L) == 0L);
    }
}
