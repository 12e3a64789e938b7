package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat connection of a signed-in user (what the app's start and the login call): with the chat
 * token the login gave, the user connects under the profile's name; with the device offline the
 * chat stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest {

    @After
    public void logOut() {
        SendbirdChat.disconnect(null);
        UserProfile.reset();
    }

    @Test
    public void aSignedInUserConnectsUnderTheProfilesName() {
        TestNetwork.online(true);
        logIn(token());
        connect();
        assertEquals("A", SendbirdChat.getCurrentUser().getUserId());
        assertEquals("Ann Lee", SendbirdChat.getCurrentUser().getNickname());
    }

    @Test
    public void offlineTheChatStaysOff() {
        TestNetwork.online(false);
        logIn(token());
        connect();
        assertNull(SendbirdChat.getCurrentUser());
    }

    /** A fresh chat service, and the chat token it gives the login of user A. */
    private static String token() {
        ChatTestAccounts.reset(ApplicationProvider.getApplicationContext());
        return ChatTestAccounts.issue("A", "A");
    }

    private static void logIn(String chatToken) {
        AttendeeResponse profile = new AttendeeResponse();
        profile.setUserId("A");
        profile.setFirstName("Ann");
        profile.setLastName("Lee");
        profile.setTokenSendbird(chatToken);
        profile.setRegistration(new RestRegistration(null, null, "REGISTERED", 0L, null, null, null, false, null, false));
        UserProfile.updateFromServer(profile);
    }

    private static void connect() {
        ServiceLocator.get(SendbirdConnectionManager.class).connect();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
