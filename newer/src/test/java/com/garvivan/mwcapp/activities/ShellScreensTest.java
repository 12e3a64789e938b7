package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.landing.LandingActivity;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;

import app.core.DialogModel;
import app.core.FirstRun;
import app.core.SignalRelay;
import app.core.StreamEvent;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shell's own jobs: a screen that needs a login sends a logged-out user to the landing screen
 * (clearing the task, so back can't return to it), an expired session (SignalRelay) ends with its
 * dialog's OK in a logout and a fresh landing, and the in-app web screen loads the URL it is
 * opened with (NavigationHelper puts Destination.DefaultWebView's url in the "url" extra).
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

    /** A screen any user may see. */
    public static class AnyScreen extends BaseCompatActivity {
    }

    @Test
    public void anExpiredSessionLogsOutAndRestartsAtTheLanding() throws InterruptedException {
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        AnyScreen screen = Robolectric.buildActivity(AnyScreen.class).setup().get();
        // Screens of earlier tests in this JVM (never stopped) still collect the relay, each taking one signal in turn.
        for (int i = 0; i < 100 && !(screen.getDialogRequester().getDialogState().getValue() instanceof StreamEvent.Data2); i++) {
            SignalRelay.signalChannel.offer(Unit.INSTANCE);
            shadowOf(Looper.getMainLooper()).idle();
        }

        StreamEvent shown = screen.getDialogRequester().getDialogState().getValue();
        ((DialogModel.InformativeDialog) ((StreamEvent.Data2) shown).data).onButtonClicked.invoke();
        Application app = ApplicationProvider.getApplicationContext();
        for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, next.getFlags() & clearTask);
        assertFalse(UserProfile.isLoggedIn());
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
