package com.garvivan.mwcapp.features.sendbird_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.landing.LandingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;

import app.core.ChatTestAccounts;
import app.core.FirstRun;
import com.google.gson.JsonElement;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import app.core.SessionHolder;
import app.core.StringResources;
import standin.backend.Backend;
import stubs.sendbird.ChatServer;

/**
 * From the landing's networking tab: the tab's badge counts the chat messages Ben (signed in on the back-end
 * stand-in, connected with his login's chat token) has not read; while the event's chat parameter is off the messages
 * button only says chat is unavailable.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkingChatTest {

    @After
    public void logOut() {
        // UserProfile and SessionHolder.INSTANCE are static, so without this reset the next test
        // in the same process would inherit the signed-in user and its authorities.
        UserProfile.reset();
        SessionHolder.INSTANCE.getSessionManager().setAuthorities(null);
    }

    @Test
    public void theNetworkingTabCountsUnreadChats() throws Exception {
        start(true);
        LandingActivity landing = openNetworkingTab();
        // The badge reads "2" because start() sends exactly two messages into the channel and none
        // is read before the tab opens.
        assertEquals("2", ((TextView) landing.networkingTabView.findViewById(R.id.custom_tab_badge)).getText().toString());
    }

    @Test
    public void withTheChatParameterOffTheMessagesButtonOnlyExplains() throws Exception {
        Application app = start(false);
        LandingActivity landing = openNetworkingTab();

        // Drops the activities queued during setup, so the null check below sees only what the
        // click itself starts.
        shadowOf(app).clearNextStartedActivities();
        landing.findViewById(R.id.networking_button_messaging).performClick();
        // With the parameter at "false" the click starts no activity and instead shows an alert
        // whose text is the general chat error string.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(StringResources.getString("sendbird.error.general.message"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** After the app's first run, Ben signed in, with two messages from Ana (from her own phone) unread; the event's chat parameter on the stand-in on or off. */
    private static Application start(boolean chatOn) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Backend backend = FirstRun.backend();
        for (JsonElement param : backend.store().newerConfig.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("params")) {
            if ("networking.sendbird.enabled".equals(param.getAsJsonObject().get("paramKey").getAsString())) {
                param.getAsJsonObject().addProperty("paramValue", String.valueOf(chatOn));
            }
        }
        FirstRun.start();
        ChatTestAccounts.reset();
        MeetingTestAccounts.logIn("ben.networker@example.com", "Network#2");
        // The returned channel URL is what the two sends below post to.
        String url = ChatServer.get().createChannel("1001", Collections.singletonList("1002"), true, null, null);
        ChatServer.get().sendUserMessage(url, "1001", "Hello Ben", null, null);
        ChatServer.get().sendUserMessage(url, "1001", "Meet at 3?", null, null);
        // Runs the main-looper tasks that the login and the sends posted, so the state is settled
        // before a test opens the landing.
        idle();
        return app;
    }

    private static LandingActivity openNetworkingTab() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LandingActivity.class).putExtra("tabToOpen", "networking");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
        // Advances the paused main looper's clock by 1.6 seconds so that tasks the landing posts
        // with a delay inside that time also run; a plain idle() would only run tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return landing;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
