package net.norlanex.mwc.activities;

import android.webkit.WebView;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 23: a new account on the registration pages; it waits for payment, so the app shows the account's page. */
public class CreateAccountJobTest extends ContentJobsBase {

    @Test
    public void aNewAccountEndsOnItsRegistrationPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button_create_account).performClick();
        CreateAccountActivity create = follow(login, CreateAccountActivity.class).get();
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
    }
}
