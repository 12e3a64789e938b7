package com.garvivan.mwcapp.features.sendbird_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.ChatListActivity;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.core.BaseChatFragment;
import app.core.ChatTestAccounts;
import app.core.DialogModel;
import app.core.DialogRequester;
import app.core.GroupChannel;
import app.core.SelectedGuestNavItem;
import app.core.SendbirdChat;
import app.core.ServiceLocator;
import app.core.SessionHolder;
import app.core.StreamEvent;

/**
 * Job 46, chat: A opens the chat with B from B's profile (the intent BonaTypes.openChat builds),
 * the chat screen creates the distinct channel of the two and shows B; A sends two messages (a blank
 * one is not sent) and an image, B's channel list shows them unread and opens the chat, B answers
 * and A has the answer unread. Then the rules it rests on: the same two users get the same channel again, a
 * logged-out user is sent to the login, and the meeting button asks for a meeting with the chat's
 * contact, or, for a user whose networking is off, only explains why.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @After
    public void logOut() {
        UserProfile.reset();
        SessionHolder.INSTANCE.getSessionManager().setAuthorities(null);
    }

    @Test
    public void aChatOpenedFromAProfileReachesTheOtherUser() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ChatTestAccounts.reset(app);
        String ann = ChatTestAccounts.issue("A", "Ann");
        String bob = ChatTestAccounts.issue("B", "Bob");
        logIn("A", true);
        ChatTestAccounts.connect("A", ann);

        ChatActivity chat = open(app, new Intent(app, ChatActivity.class).putExtra("profileId", "B"));
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.chat_header_title)).getText().toString());
        send(chat, "Hello Bob");
        send(chat, "   ");
        send(chat, "See you at the booth");
        File image = new File(app.getCacheDir(), "booth.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.chatFragment.onActivityResult(BaseChatFragment.REQUEST_PICK_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();
        // A tap on the image opens it on the image screen.
        RecyclerView messages = chat.findViewById(R.id.sb_message_list);
        messages.getChildAt(messages.getChildCount() - 1).performClick();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatImageDetailActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(new File(shown.getStringExtra(ChatImageDetailActivity.imagePathKey)).exists());

        // B's channel list shows the chat with A's three messages unread, and opens it.
        SendbirdChat.disconnect(null);
        logIn("B", true);
        ChatTestAccounts.connect("B", bob);
        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        idle();
        View row = ((RecyclerView) list.findViewById(R.id.sb_channel_list)).getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.sb_channel_title)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.sb_channel_unread)).getText().toString());
        row.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(chat.channelUrl, next.getStringExtra("channel_url"));

        // B answers in that chat; A has it unread.
        send(open(app, next), "Fine, at three");
        SendbirdChat.disconnect(null);
        ChatTestAccounts.connect("A", ann);
        GroupChannel[] seen = new GroupChannel[1];
        GroupChannel.getChannel(chat.channelUrl, (channel, e) -> seen[0] = channel);
        idle();
        assertEquals(1, seen[0].getUnreadMessageCount());
        assertEquals("Fine, at three", seen[0].getLastMessage().getMessage());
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
        // The base activity sends a logged-out user home; the chat itself opens the login.
        List<String> started = new ArrayList<>();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains("com.garvivan.mwcapp.activities.LoginActivity"));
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

    @Test
    public void withNetworkingOnTheMeetingButtonAsksForAMeetingWithTheContact() {
        Application app = ApplicationProvider.getApplicationContext();
        ChatTestAccounts.reset(app);
        String ann = ChatTestAccounts.issue("A", "Ann");
        ChatTestAccounts.issue("B", "Bob");
        logIn("A", true);
        ChatTestAccounts.connect("A", ann);

        ChatActivity chat = open(app);
        shadowOf(app).clearNextStartedActivities();
        chat.findViewById(R.id.create_meeting_button).performClick();
        idle();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.garvivan.mwcapp.features.meetings.create.MeetingCreationActivity", request.getComponent().getClassName());
        assertEquals("B", ((SelectedGuestNavItem) request.getParcelableExtra("guestNavItem")).getUserId());
    }

    private static ChatActivity open(Application app) {
        return open(app, new Intent(app, ChatActivity.class).putExtra("profileId", "B"));
    }

    private static ChatActivity open(Application app, Intent intent) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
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
