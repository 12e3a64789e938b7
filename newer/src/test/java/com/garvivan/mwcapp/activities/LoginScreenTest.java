package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.BonaEventsContainer;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent;
import com.garvivan.mwcapp.synchro.EventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.core.BonaEvent2;
import app.core.Clock2;
import app.core.MainDatabaseHolder;
import app.core.Preferences;
import app.core.ServiceLocator;
import app.core.StringResources;
import standin.backend.Backend;

/**
 * Job 11 from the login screen, online, against the stand-in's event 25: an empty e-mail keeps the login button
 * off, a malformed one is marked on its field and nothing is sent; two accounts sign in, each storing its session and its own profile. Job 13: the login-disabled notice shows its
 * one text.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-login");
        Backend.start(8480).reset();
        UserProfile.reset();
        Preferences.putLong(Clock2.KEY_CURRENT_EVENT, 25L);
        MainDatabaseHolder.instance.getDatabase().eventDao()
                .insert(Collections.singletonList(new BonaEvent2(25L, true, true, false)));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    private LoginActivity typeAndLogIn(String email, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.login_user_edit)).setText(email);
        ((TextView) screen.findViewById(R.id.login_user_pass_edit)).setText(password);
        screen.performLogin();
        return screen;
    }

    @Test
    public void aMalformedEmailIsMarkedAndNothingIsSent() {
        LoginActivity empty = typeAndLogIn("", "Visitor#1");
        assertFalse(empty.loginButton.isEnabled());

        LoginActivity screen = typeAndLogIn("ana.visitor", "Visitor#1");
        assertEquals(StringResources.getString("login.alert.email_format"), screen.emailField.getError().toString());
        assertNull(screen.passwordField.getError());
        assertNull(screen.progressDialog);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void twoAccountsSignInWithTheirOwnProfile() {
        String[][] accounts = {{"ana.visitor@example.com", "Visitor#1", "1001", "Ana"},
                {"ben.networker@example.com", "Network#2", "1002", "Ben"}};
        for (String[] account : accounts) {
            LoginActivity screen = typeAndLogIn(account[0], account[1]);
            deliverEventSync();
            waitFor(screen::isFinishing);
            assertTrue(screen.isFinishing());
            assertEquals(account[2], UserProfile.getInstance().getUserId());
            assertEquals(account[3], UserProfile.getInstance().getFirstName());
            assertTrue(Preferences.getLong("auth_token_expires", 0L) > System.currentTimeMillis());
            Clock2.reset(null);
        }
    }

    /**
     * The event sync the login waits for (a current event is stored), delivered as the event worker delivers it:
     * the stand-in's current event 25. WorkManager runs no work in this test process (it took it for a secondary
     * one at the application's start, before a test can name it).
     */
    private static void deliverEventSync() {
        EventManager events = (EventManager) ServiceLocator.inject(EventManager.class).getValue();
        events.publishEvents(new BonaEventsContainer(
                Collections.singletonList(new DownloadableEvent(25L, true, true, false)), false));
    }

    /** Lets the calls answer and the main looper run what they post. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Job 13: the login-disabled notice (no caller opens it) shows its one text. */
    @Test
    public void theLoginDisabledNoticeShowsItsText() {
        LoginDisabledActivity screen = Robolectric.buildActivity(LoginDisabledActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.login_disabled),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }
}
