package com.garvivan.mwcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.LoginMiddlewareResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Clock2;
import app.core.DailyLoginTracker;
import app.core.DeviceIdentity;
import app.core.Preferences;
import core.BonaClient;
import standin.backend.Backend;

/**
 * Device registration and the daily check-in (job 10): each time the app comes to the foreground for a signed-in
 * user it sends the device's id equivalence once, and checks the user in to the current event once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundCheckInTest {
    private static final long DAY = 86_400_000L;
    private MwcApplication app;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-checkin");
        backend = Backend.start(8480);
        backend.reset();
        Preferences.putLong(Clock2.KEY_CURRENT_EVENT, 25L);
        // Signed in as the login screen leaves it: the middleware's tokens and the attendee's registration.
        LoginRequest request = new LoginRequest();
        request.setType("UP");
        request.setUsername("ana.visitor@example.com");
        request.setPassword("Visitor#1");
        BonaResponse<LoginMiddlewareResponse> login = BonaClient.getMiddlewareApi().login(25L, request).execute().body();
        Preferences.putString("auth_token_user", login.getResponseData().getTokenAuth().getAccessToken());
        Preferences.putString("refresh_token_user", login.getResponseData().getTokenAuth().getRefreshToken());
        Preferences.putLong("auth_token_expires", System.currentTimeMillis() + 3_600_000L);
        AttendeeResponse attendee = new AttendeeResponse();
        attendee.setUserId("ana");
        attendee.setRegistration(new RestRegistration(null, null, "REGISTERED", 0L, null, null, null, false, null, false));
        UserProfile.updateFromServer(attendee);
    }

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
    public void theForegroundRegistersTheDeviceOnceAndChecksTheUserInOnceADay() {
        app.onAppForegrounded();
        waitFor(() -> backend.store().checkIns.size() == 1);
        assertTrue(backend.store().checkIns.get(0).endsWith("/device-checkin/" + java.time.LocalDate.now(java.time.ZoneOffset.UTC)));
        waitFor(() -> DeviceIdentity.INSTANCE.getPreferences(app).getBoolean("uuidSent", false));
        assertEquals(DeviceIdentity.INSTANCE.getPreferences(app).getString("uuid", null),
                backend.store().deviceEquivalences.get("device-checkin"));

        // Checked in for today: the next foreground sends none until the day changes.
        waitFor(() -> Preferences.getString("loggedUserLast", null) != null);
        assertFalse(DailyLoginTracker.INSTANCE.shouldTrackLogin("ana"));
        Preferences.putLong("loggedUserTrackedTimestamp", System.currentTimeMillis() - DAY);
        backend.store().advance(DAY);
        app.onAppForegrounded();
        waitFor(() -> backend.store().checkIns.size() == 2);
    }
}
