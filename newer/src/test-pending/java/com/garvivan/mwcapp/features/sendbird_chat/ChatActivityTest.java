package com.garvivan.mwcapp.features.sendbird_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.ChatTestAccounts;
import app.core.DialogModel;
import app.core.DialogRequester;
import app.core.GroupChannel;
import app.core.SendbirdChat;
import app.core.ServiceLocator;
import app.core.StreamEvent;

/**
 * Job 46, chat: A opens the chat with B from B's profile (the intent BonaTypes.openChat builds),
 * the chat screen creates the distinct channel of the two and shows B; what A sends reaches B as
 * unread messages. Then the rules it rests on: the same two users get the same channel again, a
 * logged-out user is sent to the login, and the meeting button of a user whose networking is off
 * only explains why.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwcApplication.class)
public class ChatActivityTest {

    @Test
    public void aChatOpenedFromAProfileReachesTheOtherUser() {
        Application app = ApplicationProvider.getApplicationContext();
        ChatTestAccounts.reset(app);
        String ann = ChatTestAccounts.issue("A", "Ann");
        String bob = ChatTestAccounts.issue("B", "Bob");
        logIn("A", true);
        ChatTestAccounts.connect("A", ann);

        ChatActivity chat = open(app);
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.chat_header_title)).getText().toString());
        send(chat, "Hello Bob");
        send(chat, "   ");
        send(chat, "See you at the booth");

        SendbirdChat.disconnect(null);
        ChatTestAccounts.connect("B", bob);
        GroupChannel[] seen = new GroupChannel[1];
        GroupChannel.getChannel(chat.channelUrl, (channel, e) -> seen[0] = channel);
        idle();
        assertEquals(2, seen[0].getUnreadMessageCount());
        assertEquals("See you at the booth", seen[0].getLastMessage().getMessage());
    }

    @Test
    public void theSameTwoUsersChatInOneChannel() {
        Application app = ApplicationProvider.getApplicationContext();
        ChatTestAccounts.reset(app);
        String ann = ChatTestAccounts.issue("A", "Ann");
        ChatTestAccounts.issue("B", "Bob");
        logIn("A", true);
        ChatTestAccounts.connect("A", ann);

        String first = open(app).channelUrl;
        String second = open(app).channelUrl;
        assertEquals(first, second);
    }

    @Test
    public void aLoggedOutUserIsSentToTheLogin() {
        Application app = ApplicationProvider.getApplicationContext();
        ChatTestAccounts.reset(app);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("profileId", "B")).setup().get();
        idle();
        assertTrue(chat.isFinishing());
        assertEquals("com.garvivan.mwcapp.activities.LoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNetworkingOffTheMeetingButtonOnlyExplains() {
        Application app = ApplicationProvider.getApplicationContext();
        ChatTestAccounts.reset(app);
        String ann = ChatTestAccounts.issue("A", "Ann");
        ChatTestAccounts.issue("B", "Bob");
        logIn("A", false);
        ChatTestAccounts.connect("A", ann);

        ChatActivity chat = open(app);
        shadowOf(app).clearNextStartedActivities();
        chat.findViewById(R.id.create_meeting_button).performClick();
        idle();
        StreamEvent shown = ServiceLocator.get(DialogRequester.class).getDialogState().getValue();
        assertTrue(shown instanceof StreamEvent.Data2);
        assertTrue(((StreamEvent.Data2) shown).getData() instanceof DialogModel.InformativeDialog);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private static ChatActivity open(Application app) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("profileId", "B")).setup().get();
        idle();
        return chat;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.sb_input)).setText(text);
        chat.findViewById(R.id.sb_send).performClick();
        idle();
    }

    /** The profile the login stores for this user, networking on or off. */
    private static void logIn(String userId, boolean networking) {
        AttendeeResponse profile = new AttendeeResponse();
        profile.setUserId(userId);
        profile.setNetworkingEnabled(networking);
        profile.setAuthorities(new RestAuthorities(false, false, true, false, false, false, false, false));
        profile.setRegistration(new RestRegistration(null, null, "REGISTERED", 0L, null, null, null, false, null, false));
        UserProfile.updateFromServer(profile);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
