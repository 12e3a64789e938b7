package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.landing.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shell's own jobs: a screen that needs a login sends a logged-out user to the landing screen
 * (clearing the task, so back can't return to it), and the in-app web screen loads the URL it is
 * opened with (NavigationHelper puts Destination.DefaultWebView's url in the "url" extra).
 * Pending: it runs once BaseCompatActivity, MenuUtils and the screens MenuUtils names are in the
 * build; it has not run yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    /** A screen of the app that, like the chat and profile screens, needs a logged-in user. */
    public static class LoginOnlyScreen extends BaseCompatActivity {
        @Override
        public boolean isLoginRequired() {
            return true;
        }
    }

    @Test
    public void loginRequiredScreenSendsLoggedOutUserToLanding() {
        UserProfile.reset();
        LoginOnlyScreen screen = Robolectric.buildActivity(LoginOnlyScreen.class).create().get();

        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, next.getFlags() & clearTask);
    }

    @Test
    public void webScreenLoadsItsUrl() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DefaultWebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:8480/privacy");
        DefaultWebViewActivity screen = Robolectric.buildActivity(DefaultWebViewActivity.class, intent).setup().get();

        WebView webView = screen.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:8480/privacy", shadowOf(webView).getLastLoadedUrl());
    }
}
