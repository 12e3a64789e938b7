package com.garvivan.mwcapp.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.activities.ChatListActivity;
import com.garvivan.mwcapp.activities.SplashActivity;
import com.garvivan.mwcapp.features.landing.LandingActivity;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import com.google.firebase.messaging.RemoteMessage;
import com.sendbird.android.params.UserMessageCreateParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import app.core.ChatTestAccounts;
import app.core.CreateChannelParams;
import app.core.FirstRun;
import app.core.GroupChannel;
import app.core.SendbirdChat;
import standin.backend.Backend;
import stubs.sendbird.ChatServer;

/**
 * The chat push: Ben writes to Ana while Ana's app is closed (both accounts of the back-end stand-in, signed in
 * with the chat token their login got); the push the chat service sends to Ana's device shows her the message and opens the app on the networking tab with that chat: the landing, given the push's
 * extras, opens the chat list (Destination.ScanResult) on that chat. The event's chat parameter (on) reaches the app's
 * AppConfig from the first run's sync as the push service reads it (refreshParameters).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {

    @After
    public void logOut() {
        UserProfile.reset();
        Backend.start(8480).reset();
    }

    @Test
    public void aChatPushShowsTheMessageAndOpensItsChat() {
        Application app = ApplicationProvider.getApplicationContext();
        FirstRun.startAndLeave();
        ChatTestAccounts.reset();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        SendbirdChat.registerGcmToken("device-of-ana", true, null);
        CreateChannelParams params = new CreateChannelParams();
        params.setUserIds(Collections.singletonList("1002"));
        params.setDistinct(true);
        String[] url = new String[1];
        GroupChannel.createChannel(params, (channel, e) -> url[0] = channel.getUrl());
        idle();
        MeetingTestAccounts.logIn("ben.networker@example.com", "Network#2");
        GroupChannel.getChannel(url[0], (channel, e) -> channel.sendUserMessage(new UserMessageCreateParams("See you at the booth"), null));
        idle();
        RemoteMessage push = push(ChatServer.get().takePushes("device-of-ana").get(0));
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        SendbirdChat.disconnect(null);
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        Robolectric.setupService(PushMessagingService.class).onMessageReceived(push);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ben Hart: See you at the booth", shadowOf(shown).getContentText().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("networking", opens.getStringExtra("tabToOpen"));
        assertEquals(url[0], opens.getStringExtra("channel_url"));

        // The splash hands the push's extras on to the landing (Destination.Payload), which opens the chat list on its chat.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class,
                new Intent(app, LandingActivity.class).putExtras(opens)).setup().get();
        idle();
        Intent chat = shadowOf(landing).getNextStartedActivity();
        while (chat != null && !ChatListActivity.class.getName().equals(chat.getComponent() == null ? null : chat.getComponent().getClassName())) {
            chat = shadowOf(landing).getNextStartedActivity();
        }
        assertEquals(url[0], chat.getStringExtra("channel_url"));
    }

    private static RemoteMessage push(Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) bundle.putString(entry.getKey(), entry.getValue());
        return new RemoteMessage(bundle);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
