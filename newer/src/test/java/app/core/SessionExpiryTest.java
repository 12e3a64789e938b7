package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.garvivan.mwcapp.serveraccess.LoginMiddlewareResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.BonaClient;
import standin.backend.Backend;

/**
 * Session expiry: once the access token has expired (the stand-in's tokens live an hour), a call refused with 401
 * is refreshed with the stored refresh token, the new tokens are stored and the call is repeated.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallRepeated() throws Exception {
        Backend backend = Backend.start(8480);
        backend.reset();
        Preferences.putLong(Clock2.KEY_CURRENT_EVENT, 25L);
        LoginRequest request = new LoginRequest();
        request.setType("UP");
        request.setUsername("ben.networker@example.com");
        request.setPassword("Network#2");
        BonaResponse<LoginMiddlewareResponse> login = BonaClient.getMiddlewareApi().login(25L, request).execute().body();
        String access = login.getResponseData().getTokenAuth().getAccessToken();
        Preferences.putString("auth_token_user", access);
        Preferences.putString("refresh_token_user", login.getResponseData().getTokenAuth().getRefreshToken());

        backend.store().advance(3_600_001L);
        BonaResponse<?> profile = BonaClient.fetchAttendeeCount();

        assertTrue(profile.isSuccess());
        assertEquals("1002", ((AttendeeResponse) profile.getResponseData()).getUserId());
        assertNotEquals(access, Preferences.getString("auth_token_user", null));
    }
}
