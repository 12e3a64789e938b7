package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.core.StringResources;

/**
 * Job 11 from the login screen, online: an empty e-mail keeps the login button off, a malformed one is marked on
 * its field and nothing is sent. Job 13: the login-disabled notice shows its one text.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        UserProfile.reset();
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
