/*
 * Runs a chat round trip on the ChatServer from stubs.sendbird. Ann connects, registers a device
 * token and creates a distinct channel with Bob, then disconnects. Bob connects and sends a
 * message. The one push queued for Ann's token is rebuilt as a RemoteMessage and handed to
 * ConnectionStateEvent.handleRemoteMessage. The test then checks the notification's text, its
 * channel extra, and the activity its tap starts. SDK callbacks complete only when the main looper
 * is idled, so each asynchronous step is followed by an idle.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.activities.ChatListActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.sendbird.android.params.UserMessageCreateParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.sendbird.ChatServer;

/**
 * A chat message to a user who is offline comes as a push for the device token the SDK registered;
 * the app's chat push handler shows it and opens that channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushHandlerTest {

    @Test
    public void aMessageToAnOfflineUserIsNotifiedWithItsChannel() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ChatTestAccounts.reset(context);
        // issue returns the access token that connect later uses for the given user id and
        // nickname.
        String ann = ChatTestAccounts.issue("A", "Ann");
        String bob = ChatTestAccounts.issue("B", "Bob");

        ChatTestAccounts.connect("A", ann);
        // The token is registered while Ann is connected, which ties it to her. The push is later
        // taken by this token.
        SendbirdChat.registerGcmToken("device-of-ann", true, null);
        CreateChannelParams params = new CreateChannelParams();
        params.setUserIds(Collections.singletonList("B"));
        params.setDistinct(true);
        // A one-element array lets the callback lambda store the channel url, which is read only
        // after the looper idles.
        String[] url = new String[1];
        GroupChannel.createChannel(params, (channel, e) -> url[0] = channel.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        // Ann disconnects so that she is offline when Bob sends, which is the case that produces a
        // push.
        SendbirdChat.disconnect(null);

        ChatTestAccounts.connect("B", bob);
        GroupChannel.getChannel(url[0], (channel, e) -> channel.sendUserMessage(new UserMessageCreateParams("See you at the booth"), null));
        shadowOf(Looper.getMainLooper()).idle();

        List<Map<String, String>> pushes = ChatServer.get().takePushes("device-of-ann");
        assertEquals(1, pushes.size());
        Bundle data = new Bundle();
        // Copies the push's string entries into the Bundle that the RemoteMessage constructor
        // takes.
        for (Map.Entry<String, String> entry : pushes.get(0).entrySet()) data.putString(entry.getKey(), entry.getValue());

        new ConnectionStateEvent().handleRemoteMessage(context, new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The text is the sender's nickname, a colon, then the message.
        assertEquals("Bob: See you at the booth", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The pending intent carries the channel url under groupChannelUrl, while the activity it
        // opens carries it under channel_url.
        assertEquals(url[0], shadowOf(shown.get(0).contentIntent).getSavedIntent().getStringExtra("groupChannelUrl"));

        // A tap opens the chat list on its channel, which goes on to that chat.
        shown.get(0).contentIntent.send();
        // The sent pending intent starts its activity only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf((Application) context).getNextStartedActivity();
        assertNotNull("the tap opens no screen", opened);
        assertNotNull("the tap opens no screen", opened.getComponent());
        assertEquals(ChatListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url[0], opened.getStringExtra("channel_url"));
    }
}
