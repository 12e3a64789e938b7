/*
 * Tests the launch from the Android 12 launcher activity through SplashActivity. Online, the
 * splash forwards a deep link straight to the landing screen in a new, cleared task. Offline, it
 * stays until a version check answered by a local Backend, whose config the tests edit. setUp
 * restarts the process state and resets the backend before each test; checkVersionOffline then
 * seeds the version bounds, cuts the network and launches the splash from the intent the launcher
 * started. waitFor alternates real sleeps with main-looper idling so background answers get posted
 * and run.
 */
package com.garvivan.mwcapp.activities;

import app.core.FirstRun;
import app.core.TestNetwork;
import app.core.TestProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.features.splash.Android12Splash;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.backend.Backend;

/**
 * The launch: the launcher hands over to the splash screen, which forwards to the landing screen when online,
 * and otherwise asks the back end whether this version may run (up to date, optional update, update required), as the
 * app's coming to the foreground asks it to.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String LANDING = "com.garvivan.mwcapp.features.landing.LandingActivity";

    private Application app;
    private Backend backend;

    @Before
    public void setUp() {
        TestProcess.start();
        app = ApplicationProvider.getApplicationContext();
        backend = Backend.start(8480);
        // Reset so config edits such as the version bounds do not carry over from one test to the
        // next.
        backend.reset();
    }

    @Test
    public void launcherOpensTheSplashWhichForwardsTheLinkToTheLandingScreen() {
        Robolectric.buildActivity(Android12Splash.class).setup();
        // A short idle lets the launcher activity run its hand-over, so the started splash intent
        // can be read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // Online, the landing intent is started during setup and can be read at once, with no
        // version check.
        TestNetwork.online(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mwcaction://agenda/42"));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(LANDING, landing.getComponent().getClassName());
        // Masking with both flags checks that each one is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                landing.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void offlineAnUpToDateVersionGoesOnToTheLandingScreen() {
        // Null bounds leave the config as reset, so the version counts as up to date and no dialog
        // fragment is added.
        SplashActivity splash = checkVersionOffline(null, null);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("CheckVersionDialogFragment"));
        assertEquals(LANDING, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Offline, a link opened while the app is in use (its version checked as it came to the foreground) goes on to the landing. */
    @Test
    public void offlineALinkOpenedWhileTheAppIsInUseGoesOnToTheLandingScreen() {
        FirstRun.backend();
        FirstRun.start();
        TestNetwork.online(false);
        SplashActivity splash = (SplashActivity) FirstRun.over(new Intent(Intent.ACTION_VIEW, Uri.parse("mwcaction://agenda")).setClass(app, SplashActivity.class));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        assertEquals(LANDING, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndNotNowGoesOn() {
        // A maximum above the installed version with no minimum makes the update optional, so a
        // negative button is offered.
        SplashActivity splash = checkVersionOffline("99.0.0", null);
        AlertDialog dialog = versionDialog(splash);
        // Offline on a first run no literal has come: the message is the one the app bundles.
        assertEquals("A new version of the app is available.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Button notNow = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Not now", notNow.getText().toString());
        notNow.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        assertEquals(LANDING, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVersionBelowTheMinimumMustBeUpdated() {
        // A minimum above the installed version makes the update required: no negative button, and
        // the positive one opens the store for this package and finishes the splash.
        SplashActivity splash = checkVersionOffline("99.0.0", "98.0.0");
        AlertDialog dialog = versionDialog(splash);
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains(app.getPackageName()));
    }

    /**
     * The user opens the app from the launcher without a connection: the splash stays and runs the version check the
     * app asked for when it came to the foreground.
     */
    private SplashActivity checkVersionOffline(String maxVersion, String minVersion) {
        // Edits the first deviceVersions entry in place, so the backend's next answer carries the
        // new bounds; a null argument leaves that bound as reset.
        JsonObject android = backend.store().newerConfig.getAsJsonArray("deviceVersions").get(0).getAsJsonObject();
        if (maxVersion != null) android.addProperty("maxAppVersion", maxVersion);
        if (minVersion != null) android.addProperty("minAppVersion", minVersion);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Both the default-network flag and the network list are cleared so the splash finds no
        // connection.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).clearAllNetworks();
        Robolectric.buildActivity(Android12Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        // Built from the intent the launcher activity started, as a real launch would pass it.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Nothing may have started yet: offline, the splash has to stay and wait for the check
        // rather than forward.
        assertNull(shadowOf(app).peekNextStartedActivity());
        return controller.get();
    }

    private AlertDialog versionDialog(SplashActivity splash) {
        // The fragment is added only once the background check answers, hence the wait by tag
        // before reading it.
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("CheckVersionDialogFragment") != null, 15000);
        DialogFragment fragment = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("CheckVersionDialogFragment");
        assertNotNull(fragment);
        return (AlertDialog) fragment.getDialog();
    }

    /** Lets the background task answer and the main looper run what it posts (the splash polls every 100 ms). */
    private static void waitFor(BooleanSupplier condition, long millis) {
        // Wall-clock time, since the answer comes from a real background thread; each round sleeps
        // 20 ms for that thread, then advances the main looper 100 ms. A condition still false at
        // the deadline fails with "timed out".
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
