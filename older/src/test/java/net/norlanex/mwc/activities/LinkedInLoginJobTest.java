/*
 * Signs in through LinkedIn without a browser. It takes the URL that the login web view loaded,
 * fetches that page over HTTP, and follows its "Allow as" link with redirects turned off to
 * capture the callback URL. It then hands that URL to the web view's client, as the browser would.
 * A linked member goes straight to the landing screen. An unlinked member reaches the mail
 * validation screen, where an address and then a password must be entered before sign-in; the
 * account then carries a LinkedIn id.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign in with LinkedIn, straight in for a linked member, through the email check for another. */
public class LinkedInLoginJobTest extends ContentJobsBase {

    /** Opens the LinkedIn page from the login screen and allows as the given member, as the browser would. */
    private LoginLinkedInWebViewActivity allowAs(String memberName) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button_linkedin).performClick();
        LoginLinkedInWebViewActivity linkedIn = follow(login, LoginLinkedInWebViewActivity.class).get();
        WebView web = linkedIn.findViewById(R.id.linkedin_webview);
        ShadowWebView page = Shadows.shadowOf(web);
        String html = get(page.getLastLoadedUrl(), null);
        // The member's name picks which link is matched. Group 1 is a relative href, so it is
        // prefixed with the backend's base URL, and its HTML-escaped &amp; is turned back into &.
        Matcher allow = Pattern.compile("href=\"([^\"]+)\">Allow as " + memberName).matcher(html);
        assertTrue(html, allow.find());
        String[] redirect = new String[1];
        get(backend.baseUrl() + allow.group(1).replace("&amp;", "&"), redirect);
        assertTrue(redirect[0].startsWith(linkedIn.getString(R.string.LINKEDIN_CALLBACK)));
        // The redirect must point at the app's callback, and the client returning true shows it
        // takes over that URL instead of loading it.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, redirect[0]));
        return linkedIn;
    }

    private static String get(String url, String[] location) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so a 3xx reply's Location header can be read. With location
        // non-null the helper stores that header and returns null without reading the body.
        // Otherwise it returns the body decoded as UTF-8.
        c.setInstanceFollowRedirects(false);
        if (location != null) {
            location[0] = c.getHeaderField("Location");
            return null;
        }
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void aLinkedMemberIsSignedInStraightAway() throws Exception {
        LoginLinkedInWebViewActivity linkedIn = allowAs("Ben Hart");
        // peek waits for a started activity without consuming it, so the get below still finds it.
        idleUntil(() -> Shadows.shadowOf(linkedIn).peekNextStartedActivity() != null);

        assertEquals("Ben", UserProfile.getInstance().getFirstNames());
        Intent next = Shadows.shadowOf(linkedIn).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnlinkedMemberConfirmsTheAccountWithItsPassword() throws Exception {
        LoginLinkedInWebViewActivity linkedIn = allowAs("Ana Serra");
        idleUntil(() -> Shadows.shadowOf(linkedIn).peekNextStartedActivity() != null);
        LoginLinkedInMailValidationActivity check = follow(linkedIn, LoginLinkedInMailValidationActivity.class).get();
        // Allowing on LinkedIn alone does not sign in an unlinked member.
        assertFalse(UserProfile.isLoggedIn());

        ((EditText) check.findViewById(R.id.login_linkedin_username_validation)).setText("ana.visitor@example.com");
        check.findViewById(R.id.login_button_account_text).performClick();
        EditText password = check.findViewById(R.id.login_linkedin_password_validation);
        // The password field is shown only after the address is submitted, so the test waits for
        // it before typing.
        idleUntil(() -> password.isShown());
        assertFalse(UserProfile.isLoggedIn());

        password.setText("Visitor#1");
        check.findViewById(R.id.send_email_forgotten_pass_button).performClick();
        idleUntil(() -> Shadows.shadowOf(check).peekNextStartedActivity() != null);
        assertTrue(UserProfile.isLoggedIn());
        // After the password check the account found by its login carries the LinkedIn id, which
        // links it for later sign-ins.
        assertEquals("li-ana-serra", backend.store().accountByLogin("ana.visitor@example.com").profile.get("idLinkedIn").getAsString());
        assertEquals(LandingActivity.class.getName(), Shadows.shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }
}
