/*
 * Drives the connectivity broadcast under Robolectric and checks what the app does after it. Every
 * change goes through connected(), which sets or clears the active network on the shadow
 * ConnectivityManager, sends CONNECTIVITY_ACTION and then drains pending work, so each assertion
 * sees the settled result. One test follows a signed-in user: a version check and a notes upload
 * are held back while offline, both run when the connection returns, and a second reconnect starts
 * nothing. The other test checks that a connection-aware screen shows its lost-connection dialog
 * once for each loss.
 */
package net.norlanex.mwc.receivers;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.activities.LandingActivity;
import net.norlanex.mwc.activities.NetworkConnectionAwareActivity;
import net.norlanex.mwc.activities.NotificationVersionActivity;
import net.norlanex.mwc.asynctask.OauthLoginAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app does when the connection comes back, or goes. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityChangeReceiverTest {

    private Backend backend;
    private Application app;
    private ConnectivityManager cm;

    @Before
    public void setUp() {
        backend = OlderApp.standIn();
        app = RuntimeEnvironment.getApplication();
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before any activity is built, so every screen in these tests finds the initial
        // dialog already marked as shown.
        SecurePreferencesUtil.setBoolean("initial_dialog_shown", true);
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, and is paired with the backend that setUp
        // creates.
        OlderApp.endProcess();
    }

    @Test
    public void regainingTheConnectionRunsTheDeferredVersionCheckAndUploadsPendingNotes() {
        LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // The login task runs asynchronously, so the next line waits until UserProfile reports a
        // signed-in user.
        new OauthLoginAsyncTask(home, "ana.visitor@example.com", "Visitor#1", null, null).execute();
        OlderApp.idleUntil(UserProfile::isLoggedIn);
        // A minimum version of 9.0.0 in the server's event makes the check judge this build too
        // old, which the EXTRA_MUST_UPDATE assertion below expects.
        backend.store().olderEvent.getAsJsonObject("versions").addProperty("minimum", "9.0.0");
        ConnectivityChangeReceiver.setCheckVersionWhenConnected(true);
        SecurePreferencesUtil.setBoolean("fav_notes_pending_upload_data", true);
        // Losing the connection first must start no activity, because the held-back check waits
        // for a connection.
        connected(false);
        assertNull(shadowOf(app).getNextStartedActivity());

        connected(true);

        // getNextStartedActivity removes the intent it returns, so the lambda keeps the intent
        // that ends the wait in this one-element array.
        Intent[] next = new Intent[1];
        OlderApp.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NotificationVersionActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra(NotificationVersionActivity.EXTRA_MUST_UPDATE, false));
        // The default of true keeps the wait going while the key is missing; the wait ends only
        // once the upload sets the flag to false.
        OlderApp.idleUntil(() -> !SecurePreferencesUtil.getBoolean("fav_notes_pending_upload_data", true));

        // Clears earlier dialogs, so getLatestDialog can only return the one the new activity
        // shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(NotificationVersionActivity.class, next[0]).setup();
        OlderApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog required = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This version of the app is no longer supported. Please update it to continue.",
                ((TextView) required.findViewById(android.R.id.message)).getText().toString());

        // A second reconnect after the check has run must start no further activity.
        connected(true);
        OlderApp.idleUntil(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aScreenThatNeedsTheConnectionSaysOnceWhenItIsLost() {
        Robolectric.buildActivity(Screen.class).setup();
        ShadowDialog.reset();

        connected(false);
        OlderApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog lost = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("There is no internet connection. Please check your connection and try again.",
                ((TextView) lost.findViewById(android.R.id.message)).getText().toString());
        // A second loss in a row must not show the dialog again.
        ShadowDialog.reset();
        connected(false);
        OlderApp.idleUntil(() -> true);
        assertNull(ShadowDialog.getLatestDialog());

        // Reconnecting and then losing the connection again shows a new dialog object, not the
        // first one.
        connected(true);
        connected(false);
        OlderApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(lost == ShadowDialog.getLatestDialog());
    }

    /** A screen of the kind that needs the connection (the networking and profile screens). */
    public static class Screen extends NetworkConnectionAwareActivity {
    }

    private void connected(boolean connected) {
        // A Wi-Fi network in the CONNECTED state means connected; null means no active network.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Lets the receivers and the work they start run before the caller asserts.
        OlderApp.idleUntil(() -> true);
    }
}
