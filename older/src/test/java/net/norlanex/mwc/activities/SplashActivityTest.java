/*
 * Checks the launcher activity's version gate against the back end returned by OlderApp.standIn in
 * setUp; tearDown ends the process so the next test starts afresh. Each test builds SplashActivity
 * and then waits, through next and dialog, for the activity it starts or the alert it shows,
 * because the check finishes asynchronously. The versions helper edits the latest and minimum
 * version strings the back end serves. Those two strings decide whether the splash shows no
 * prompt, an optional update or a required one.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.receivers.ConnectivityChangeReceiver;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash asks the back end whether this version may run, then opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = OlderApp.standIn();
    }

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void anUpToDateAppGoesFromTheLauncherToTheHomeScreen() {
        // The launcher intent is resolved through the package manager to prove that the manifest
        // declares SplashActivity as the entry point. The same intent is then used to start it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcherClass = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcherClass);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        assertEquals(LandingActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anOptionalUpdateCanBePutOffButARequiredOneOnlyLeadsToTheStore() {
        // With the minimum below the latest, the optional prompt appears. Raising the minimum to
        // the latest in the second half turns it into the required prompt.
        versions("9.0.0", "4.0.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog optional = dialog();
        assertEquals("A new version of the app is available. Would you like to update now?", message(optional));
        // Declining puts the update off, and the splash still goes on to the landing screen.
        optional.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        assertEquals(LandingActivity.class.getName(), next(splash).getComponent().getClassName());

        versions("9.0.0", "9.0.0");
        // Clearing the dialog record makes dialog() wait for the new prompt instead of returning
        // the optional one already shown.
        ShadowDialog.reset();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog required = dialog();
        assertEquals("This version of the app is no longer supported. Please update it to continue.", message(required));
        // The required prompt hides its negative button, so the positive button is the only way
        // out.
        assertFalse(required.getButton(Dialog.BUTTON_NEGATIVE).isShown());
        required.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent store = next(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.garvivan.mwcapp", store.getDataString());
        assertTrue(splash.isFinishing());
        // Once the store intent is started, nothing else follows; the splash finishes without
        // going to the landing screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void afterThreeFailedChecksTheAppStartsAndOfflineTheCheckWaitsForTheConnection() throws Exception {
        // Stopping the back end and removing the active network makes the version checks fail. The
        // app is still expected to reach the landing screen, with the receiver's flag set so the
        // check runs again once a connection returns.
        backend.stop();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(LandingActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(deferred());
    }

    /**
     * Reads the receiver's private flag by reflection. getBoolean(null) works only because the
     * field is static.
     */
    private static boolean deferred() throws ReflectiveOperationException {
        java.lang.reflect.Field f = ConnectivityChangeReceiver.class.getDeclaredField("checkVersionWhenConnected");
        f.setAccessible(true);
        return f.getBoolean(null);
    }

    /**
     * Both values are written into the versions object of the event data the back end serves, so
     * they apply to the next SplashActivity built.
     */
    private void versions(String latest, String minimum) {
        backend.store().olderEvent.getAsJsonObject("versions").addProperty("latest", latest);
        backend.store().olderEvent.getAsJsonObject("versions").addProperty("minimum", minimum);
    }

    /**
     * Runs queued work until the activity has started something, then returns that intent. The
     * one-element array lets the lambda store the intent it polled.
     */
    private static Intent next(Activity splash) {
        Intent[] next = new Intent[1];
        OlderApp.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Waits until a dialog exists and is showing, then casts it. A dialog that is not an
     * AlertDialog would throw ClassCastException here.
     */
    private static AlertDialog dialog() {
        OlderApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the alert's standard message view; the assertNotNull gives a clear failure if the
     * dialog has none.
     */
    private static String message(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        assertNotNull(message);
        return message.getText().toString();
    }
}
