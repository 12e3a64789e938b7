/*
 * Exercises the email-and-password login screen through the inherited signIn helper. For each
 * answer it checks what the user sees: the landing screen with the profile, a toast, or a dialog
 * that leads to the registration web page. UserProfile's login state is checked to show that the
 * failing cases leave the user signed out.
 */
package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign in with email and password, and the answers the login screen explains. */
public class LoginJobTest extends ContentJobsBase {

    @Test
    public void signInOpensTheLandingScreenWithTheUsersProfile() {
        LoginActivity login = signIn("ana.visitor@example.com", "Visitor#1");

        assertTrue(UserProfile.isLoggedIn());
        assertEquals("Ana", UserProfile.getInstance().getFirstNames());
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyCall() {
        // A password of only spaces is treated as empty. The generic error toast shows and no
        // screen starts.
        LoginActivity login = signIn("ana.visitor@example.com", "  ");

        assertEquals(login.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertFalse(UserProfile.isLoggedIn());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordIsExplained() {
        LoginActivity login = signIn("ana.visitor@example.com", "Wrong#1");

        // A wrong password gets the message tied to the 400 answer, not the generic error.
        assertEquals(login.getString(R.string.login_error_400), ShadowToast.getTextOfLatestToast());
        assertFalse(UserProfile.isLoggedIn());
    }

    @Test
    public void pendingPaymentLeadsToTheRegistrationPagesOfTheAccount() {
        LoginActivity login = signIn("carla.pending@example.com", "Pending#3");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.pending_payment_message), Shadows.shadowOf(dialog).getMessage().toString());
        assertFalse(UserProfile.isLoggedIn());
        // Accepting the dialog and waiting 50 ms lets the registration screen be started before it
        // is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);

        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(NotPaidMyRegWebViewActivity.class.getName(), next.getComponent().getClassName());
        NotPaidMyRegWebViewActivity myReg = Robolectric.buildActivity(NotPaidMyRegWebViewActivity.class, next).setup().get();
        WebView page = myReg.findViewById(R.id.badge_my_reg_webView);
        // The web view loads its URL after setup, so the test waits until one has been loaded.
        idleUntil(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(myReg.getString(R.string.MYREG_EXISTING_ACCOUNT)));
        // The text after "token=" (six characters skipped) must be a token the backend recorded,
        // and it must map to 1003 in the store.
        assertEquals(1003L, (long) backend.store().myRegTokens.get(url.substring(url.indexOf("token=") + 6)));
    }

    @Test
    public void aUserOfAnEarlierEventIsSentToRegister() {
        LoginActivity login = signIn("dan.lastyear@example.com", "Former#4");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.last_year_user_error_msg), Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(NotPaidMyRegWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The started screen carries the address that was typed, as the extra login.
        assertEquals("dan.lastyear@example.com", next.getStringExtra("login"));
    }
}
