/*
 * Drives the forgotten-password screen as a user would: it reaches the screen through the login
 * screen's link, types an address and presses send, then checks the toast, whether the screen
 * finishes, and the mail recorded in the backend's outbox. Both tests use the open and send
 * helpers. send waits a fixed 50 ms after the click so the click's work can run before the
 * assertions.
 */
package net.norlanex.mwc.activities;

import android.widget.EditText;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A forgotten password sends the reset mail; a mistyped or unknown address is explained. */
public class ForgotPassJobTest extends ContentJobsBase {

    private ForgotPassActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forgot_pass_link).performClick();
        return follow(login, ForgotPassActivity.class).get();
    }

    private static void send(ForgotPassActivity screen, String email) {
        ((EditText) screen.findViewById(R.id.forgot_pass_user_edit)).setText(email);
        screen.findViewById(R.id.send_email_forgotten_pass_button).performClick();
        idleFor(50);
    }

    @Test
    public void theResetMailGoesToTheAccount() {
        ForgotPassActivity screen = open();
        send(screen, "ben.networker@example.com");
        idleUntil(screen::isFinishing);

        assertEquals(screen.getString(R.string.forgot_password_success_email), ShadowToast.getTextOfLatestToast());
        // The last outbox entry is the newest mail. Its first element is compared with the typed
        // address, so element 0 holds the recipient.
        String[] mail = backend.store().outbox.get(backend.store().outbox.size() - 1);
        assertEquals("ben.networker@example.com", mail[0]);
    }

    @Test
    public void aMistypedOrUnknownAddressIsExplained() {
        ForgotPassActivity screen = open();
        // An address with nothing after the @ produces a dialog, and the outbox stays empty, so no
        // mail goes out for it.
        send(screen, "ben.networker@");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(backend.store().outbox.isEmpty());

        // The same screen is reused for a well-formed address that matches no account. The wait
        // ends at the first toast.
        send(screen, "nobody@example.com");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.login_error_404), ShadowToast.getTextOfLatestToast());
        // After the unknown-address error the screen stays open, unlike after a success, so the
        // user can type the address again.
        assertFalse(screen.isFinishing());
    }
}
