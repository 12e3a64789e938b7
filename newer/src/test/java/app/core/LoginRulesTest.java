package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garvivan.mwcapp.beans.AuthTokenModel;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the login rests on: the password length it accepts, and the session it stores read back. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Test
    public void passwordNeedsFourToFiftyCharacters() {
        assertFalse(PasswordValidator.isValidLength("abc"));
        assertTrue(PasswordValidator.isValidLength("abcd"));
        assertTrue(PasswordValidator.isValidLength("a".repeat(50)));
        assertFalse(PasswordValidator.isValidLength("a".repeat(51)));
    }

    /** The login stores the tokens and the expiry as epoch milliseconds (a long); the loader reads them back as stored. */
    @Test
    public void storedSessionIsReadBack() {
        assertEquals(new AuthTokenModel(null, null, 0L), new AuthTokenLoader().loadAuthToken());

        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");

        AuthTokenModel stored = new AuthTokenLoader().loadAuthToken();
        assertNotNull(stored.getToken());
        assertNotNull(stored.getRefreshToken());
        assertTrue(stored.getExpires() > System.currentTimeMillis());
    }
}
