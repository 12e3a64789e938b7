package com.garvivan.mwcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import com.garvivan.mwcapp.features.splash.Android12Splash;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.DailyLoginTracker;
import app.core.DeviceIdentity;
import app.core.FirstRun;
import app.core.Preferences;
import standin.backend.Backend;

/**
 * Device registration and the daily check-in: after the app's first run, a user who signed in on an earlier run
 * opens the app from the launcher, and its coming to the foreground sends the device's id equivalence once and checks the user in to the
 * current event for the day.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundCheckInTest {
    private Backend backend;

    @After
    public void tearDown() {
        UserProfile.reset();
        backend.reset();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void openingTheAppRegistersTheDeviceAndChecksTheUserInForTheDay() {
        MwcApplication app = ApplicationProvider.getApplicationContext();
        backend = FirstRun.startAndLeave();
        MeetingTestAccounts.signedIn("ana.visitor@example.com", "Visitor#1");
        // The app goes to the background once its last screen has stopped (the process lifecycle waits 700 ms).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        Robolectric.buildActivity(Android12Splash.class).setup();
        waitFor(() -> backend.store().checkIns.size() == 1);
        assertTrue(backend.store().checkIns.get(0).endsWith("/device-first-run/" + java.time.LocalDate.now(java.time.ZoneOffset.UTC)));
        waitFor(() -> DeviceIdentity.INSTANCE.getPreferences(app).getBoolean("uuidSent", false));
        assertEquals(DeviceIdentity.INSTANCE.getPreferences(app).getString("uuid", null),
                backend.store().deviceEquivalences.get("device-first-run"));
        // Checked in for today: the next foreground of the day sends none.
        waitFor(() -> Preferences.getString("loggedUserLast", null) != null);
        assertFalse(DailyLoginTracker.INSTANCE.shouldTrackLogin("1001"));
    }
}
