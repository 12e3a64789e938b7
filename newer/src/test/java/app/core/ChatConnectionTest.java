package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * After the app's first run, the chat connection of a user who signs in (the login's post-login step): with the chat token the back end's login
 * gave, the user connects under the profile's name; with the device offline the chat stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest {

    @Before
    public void freshServices() {
        FirstRun.startAndLeave();
        ChatTestAccounts.reset();
    }

    @After
    public void logOut() {
        SendbirdChat.disconnect(null);
        UserProfile.reset();
    }

    @Test
    public void aSignedInUserConnectsUnderTheProfilesName() {
        TestNetwork.online(true);
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        assertEquals("1001", SendbirdChat.getCurrentUser().getUserId());
        assertEquals("Ana Serra", SendbirdChat.getCurrentUser().getNickname());
    }

    @Test
    public void offlineTheChatStaysOff() {
        TestNetwork.online(false);
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        assertNull(SendbirdChat.getCurrentUser());
    }
}
