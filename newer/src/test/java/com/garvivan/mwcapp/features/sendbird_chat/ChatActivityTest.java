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

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.ChatListActivity;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;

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
import app.core.FirstRun;
import app.core.GroupChannel;
import app.core.SelectedGuestNavItem;
import app.core.ServiceLocator;
import app.core.SessionHolder;
import app.core.StreamEvent;
import standin.backend.Backend;

/**
 * Chat, with accounts of the back-end stand-in that sign in and connect with the chat token their login
 * gets: Ana opens the chat with Ben from Ben's profile (the intent BonaTypes.openChat builds), the chat screen creates
 * the distinct channel of the two and shows Ben; Ana sends two messages (a blank one is not sent) and an image, Ben's
 * channel list shows them unread and opens the chat, Ben answers and Ana has the answer unread. Then the rules it rests
 * on: the same two users get the same channel again, a logged-out user is sent to the login, and the meeting button
 * asks for a meeting with the chat's contact (a space reserved, as the event's booking offers), or, for a user without networking (Fred), only explains why.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @After
    public void logOut() {
        UserProfile.reset();
        SessionHolder.INSTANCE.getSessionManager().setAuthorities(null);
        Backend.start(8480).reset();
    }

    @Test
    public void aChatOpenedFromAProfileReachesTheOtherUser() throws Exception {
        Application app = start();
        logIn(BEN);
        logIn(ANA);

        ChatActivity chat = open(app, new Intent(app, ChatActivity.class).putExtra("profileId", "1002"));
        assertEquals("Ben Hart", ((TextView) chat.findViewById(R.id.chat_header_title)).getText().toString());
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

        // Ben's channel list shows the chat with Ana's three messages unread, and opens it.
        logIn(BEN);
        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        idle();
        View row = ((RecyclerView) list.findViewById(R.id.sb_channel_list)).getChildAt(0);
        assertEquals("Ana Serra", ((TextView) row.findViewById(R.id.sb_channel_title)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.sb_channel_unread)).getText().toString());
        // The list's title and a row's name read on the dark navy the screen is painted.
        int navy = list.getColor(R.color.dark_navy);
        assertTrue(ColorUtils.calculateContrast(((TextView) row.findViewById(R.id.sb_channel_title)).getCurrentTextColor(), navy) >= 4.5);
        Toolbar bar = list.findViewById(R.id.toolbar);
        int titles = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView) {
                titles++;
                assertTrue(ColorUtils.calculateContrast(((TextView) bar.getChildAt(i)).getCurrentTextColor(), navy) >= 4.5);
            }
        }
        assertTrue(titles > 0);
        row.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(chat.channelUrl, next.getStringExtra("channel_url"));

        // Ben answers in that chat; Ana has it unread.
        send(open(app, next), "Fine, at three");
        logIn(ANA);
        GroupChannel[] seen = new GroupChannel[1];
        GroupChannel.getChannel(chat.channelUrl, (channel, e) -> seen[0] = channel);
        idle();
        assertEquals(1, seen[0].getUnreadMessageCount());
        assertEquals("Fine, at three", seen[0].getLastMessage().getMessage());
    }

    @Test
    public void theSameTwoUsersChatInOneChannel() {
        Application app = start();
        logIn(ANA);

        String first = open(app).channelUrl;
        String second = open(app).channelUrl;
        assertEquals(first, second);
    }

    @Test
    public void aLoggedOutUserIsSentToTheLogin() {
        Application app = start();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("profileId", "1002")).setup().get();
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
        Application app = start();
        logIn(new String[] {"fred.private@example.com", "Private#6"});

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
        Application app = start();
        logIn(ANA);

        ChatActivity chat = open(app);
        shadowOf(app).clearNextStartedActivities();
        chat.findViewById(R.id.create_meeting_button).performClick();
        idle();
        // The event's meeting booking is on: the user chooses a meeting with a space reserved.
        StreamEvent shown = ServiceLocator.get(DialogRequester.class).getDialogState().getValue();
        ((DialogModel.BinaryDialog) ((StreamEvent.Data2) shown).getData()).onPositiveButtonClicked.invoke();
        idle();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.garvivan.mwcapp.features.meetings.create.MeetingCreationActivity", request.getComponent().getClassName());
        assertEquals("1002", ((SelectedGuestNavItem) request.getParcelableExtra("guestNavItem")).getUserId());
    }

    private static ChatActivity open(Application app) {
        return open(app, new Intent(app, ChatActivity.class).putExtra("profileId", "1002"));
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

    private static final String[] ANA = {"ana.visitor@example.com", "Visitor#1"};
    private static final String[] BEN = {"ben.networker@example.com", "Network#2"};

    /** The app's first run on the back-end stand-in (event 25), and a fresh chat service. */
    private static Application start() {
        FirstRun.startAndLeave();
        ChatTestAccounts.reset();
        return ApplicationProvider.getApplicationContext();
    }

    private static void logIn(String[] account) {
        MeetingTestAccounts.logIn(account[0], account[1]);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
