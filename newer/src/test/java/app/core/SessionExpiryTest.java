package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.BonaClient;
import standin.backend.Backend;

/**
 * Session expiry, for a user signed in after the app's first run: once the access token has expired (the stand-in's tokens live an hour), a call refused with 401
 * is refreshed with the stored refresh token, the new tokens are stored and the call is repeated.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallRepeated() throws Exception {
        Backend backend = FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ben.networker@example.com", "Network#2");
        String access = Preferences.getString("auth_token_user", null);

        backend.store().advance(3_600_001L);
        BonaResponse<?> profile = BonaClient.fetchAttendeeCount();

        assertTrue(profile.isSuccess());
        assertEquals("1002", ((AttendeeResponse) profile.getResponseData()).getUserId());
        assertNotEquals(access, Preferences.getString("auth_token_user", null));
    }
}
