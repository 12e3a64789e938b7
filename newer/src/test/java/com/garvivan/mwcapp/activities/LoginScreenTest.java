package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.CurrentEvent;
import app.core.FirstRun;
import app.core.ErrorReporter;
import app.core.Preferences;
import app.core.StringResources;

/**
 * From the login screen, online, against the stand-in's event 25: an empty e-mail keeps the login button
 * off, a malformed one is marked on its field and nothing is sent; two accounts sign in, each storing its session and its own profile. The login-disabled notice shows its
 * one text. A wrong password shows the error the stand-in's answer gives. LinkedIn's redirect with the code and
 * the state sent opens the mail validation for a member the stand-in has not linked; a redirect with another state ends there.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        FirstRun.startAndLeave();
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
            waitFor(screen::isFinishing);
            assertTrue(screen.isFinishing());
            assertEquals(account[2], UserProfile.getInstance().getUserId());
            assertEquals(account[3], UserProfile.getInstance().getFirstName());
            assertTrue(Preferences.getLong("auth_token_expires", 0L) > System.currentTimeMillis());
            CurrentEvent.reset(null);
        }
    }

    /** The help text's word "link" (the stand-in's literal) is the link to the login help page, which the stand-in answers. */
    @Test
    public void theHelpTextCarriesItsLink() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned help = (Spanned) ((TextView) screen.findViewById(R.id.login_message_help)).getText();
        ClickableSpan link = help.getSpans(0, help.length(), ClickableSpan.class)[0];
        assertEquals("link", help.subSequence(help.getSpanStart(link), help.getSpanEnd(link)).toString());
        // The device has a browser for the event's help page.
        String page = "http://127.0.0.1:8480/help/login";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        link.onClick(screen.findViewById(R.id.login_message_help));
        assertEquals(page, shadowOf(screen).getNextStartedActivity().getDataString());
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
    }

    @Test
    public void aWrongPasswordShowsTheServersError() {
        LoginActivity screen = typeAndLogIn("ana.visitor@example.com", "Wrong#pass1");
        waitFor(() -> errorShown() != null);
        assertEquals(ErrorReporter.message(401), errorShown());
        assertFalse(screen.isFinishing());
        assertFalse(UserProfile.isLoggedIn());
    }

    /** The message of the error dialog shown (an alert that is not the progress dialog), or null. */
    private static String errorShown() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                return String.valueOf(shadowOf((AlertDialog) d).getMessage());
            }
        }
        return null;
    }

    @Test
    public void linkedInsRedirectOpensTheMailValidation() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button_linkedin).performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        LoginLinkedInWebViewActivity web = Robolectric.buildActivity(LoginLinkedInWebViewActivity.class, opened).setup().get();
        // What LinkedIn's page does when Ana allows the app: a redirect to the callback with a code and the state sent.
        String page = shadowOf(web.webView).getLastLoadedUrl();
        HttpURLConnection allow = (HttpURLConnection) new URL(page.replace("/authorization?", "/authorization/allow?member=li-ana-serra&")).openConnection();
        allow.setInstanceFollowRedirects(false);
        String redirect = allow.getHeaderField("Location");
        WebViewClient client = shadowOf(web.webView).getWebViewClient();

        LoginLinkedInWebViewActivity other = Robolectric.buildActivity(LoginLinkedInWebViewActivity.class, opened).setup().get();
        assertTrue(shadowOf(other.webView).getWebViewClient().shouldOverrideUrlLoading(other.webView, redirect.replace("state=standin-state", "state=forged")));
        assertTrue(other.isFinishing());

        assertTrue(client.shouldOverrideUrlLoading(web.webView, redirect));
        // The member's id arrives from LinkedIn first; the login then waits for the event sync.
        waitFor(() -> web.idLinkedin != null);
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent validation = shadowOf(web).getNextStartedActivity();
        assertEquals(LoginLinkedInMailValidationActivity.class.getName(), validation.getComponent().getClassName());
        assertEquals("li-ana-serra", validation.getStringExtra("linkedInId"));
        assertNull(shadowOf(other).getNextStartedActivity());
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

    /** The login-disabled notice (no caller opens it) shows its one text. */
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
