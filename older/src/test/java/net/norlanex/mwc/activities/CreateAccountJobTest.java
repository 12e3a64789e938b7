package net.norlanex.mwc.activities;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A new account on the registration pages; it waits for payment, so the app shows the account's page. Once
 * the registration is paid, the new user signs in.
 */
public class CreateAccountJobTest extends ContentJobsBase {

    @Test
    public void aNewAccountEndsOnItsRegistrationPageAndSignsInOncePaid() throws Exception {
        OlderApp.launch();
        LandingActivity home = OlderApp.next(LandingActivity.class);
        home.findViewById(R.id.toogleMenu_container).performClick();
        OlderApp.settle(home);
        home.findViewById(R.id.attendee).performClick();
        OlderApp.settle(home);
        LoginActivity login = OlderApp.next(LoginActivity.class);
        login.findViewById(R.id.login_button_create_account).performClick();
        CreateAccountActivity create = OlderApp.next(CreateAccountActivity.class);
        WebView web = create.findViewById(R.id.badge_my_reg_webView);
        ShadowWebView page = Shadows.shadowOf(web);
        assertEquals(create.getString(R.string.MYREG_NEW_ACCOUNT), page.getLastLoadedUrl());

        // the user fills in the page's form; the browser follows the answer to the finish page
        HttpURLConnection post = (HttpURLConnection) new URL(page.getLastLoadedUrl()).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("login=gina.new%40example.com&password=Welcome%237&firstNames=Gina&lastNames=Nou&companyName=Nou+Labs"
                    .getBytes(StandardCharsets.UTF_8));
        }
        String finish = backend.baseUrl() + post.getHeaderField("Location");
        page.getWebViewClient().onPageStarted(web, finish, null);

        String token = finish.substring(finish.indexOf("token=") + 6);
        idleUntil(() -> (create.getString(R.string.MYREG_EXISTING_ACCOUNT) + token).equals(page.getLastLoadedUrl()));
        assertEquals("PEN", backend.store().accountByLogin("gina.new@example.com").registrations.get(17L));
        assertFalse(UserProfile.isLoggedIn());

        // the registration is paid (no page of the stand-in takes payments)
        backend.store().accountByLogin("gina.new@example.com").registrations.put(17L, "PAG");
        // back on the login screen, the user signs in
        OlderApp.back();
        ((EditText) login.findViewById(R.id.login_user_edit)).setText("gina.new@example.com");
        ((EditText) login.findViewById(R.id.login_user_pass_edit)).setText("Welcome#7");
        login.findViewById(R.id.login_button).performClick();

        LandingActivity signedIn = OlderApp.next(LandingActivity.class);
        assertTrue(UserProfile.isLoggedIn());
        idleFor(200);
        assertEquals("Gina", ((TextView) signedIn.findViewById(R.id.attendee)).getText().toString());
    }
}
