/*
 * Tests that the UIKit's two notification channel activities open on a channel created on the chat
 * server before each test. setUp resets the test accounts, issues a token for user A, creates the
 * channel and sends two notifications in order, and only then connects A. Each test launches an
 * activity from an intent and idles the main looper so queued loading finishes. It then inspects
 * the fragment in the shared container id.
 */
package com.sendbird.uikit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.sendbird.uikit.fragments.FeedNotificationChannelFragment;
import com.sendbird.uikit.fragments.NotificationChannelFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.core.ChatTestAccounts;
import stubs.sendbird.ChatServer;

/** The UIKit's notification channel screens open on a notification channel of the chat service. */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelActivityTest {
    /**
     * The application context; both tests build intents and read strings from it.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Set by setUp and read by both tests to address the channel.
     */
    private String channelUrl;

    @Before
    public void setUp() throws Exception {
        ChatTestAccounts.reset(context);
        String token = ChatTestAccounts.issue("A", "Ann");
        channelUrl = ChatServer.get().createNotificationChannel("A", "Updates");
        ChatServer.get().sendNotification(channelUrl, "Doors open at 9");
        ChatServer.get().sendNotification(channelUrl, "Keynote in hall 4");
        // Connecting comes after both sends, so the channel already holds two notifications when
        // the screen opens.
        ChatTestAccounts.connect("A", token);
    }

    @Test
    public void showsTheChannelsNotificationsNewestFirstAndReadsThem() {
        Intent chat = ChatNotificationChannelActivity.createChannelIntent(context, channelUrl);
        try (ActivityScenario<ChatNotificationChannelActivity> scenario = ActivityScenario.launch(chat)) {
            // Idling the main looper runs the posted fragment setup and message load before the
            // activity is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            scenario.onActivity(activity -> {
                NotificationChannelFragment fragment = (NotificationChannelFragment)
                        activity.getSupportFragmentManager().findFragmentById(R.id.sb_fragment_container);
                // The first send is oldest, so newest first puts Keynote in hall 4 before Doors
                // open at 9.
                assertEquals(Arrays.asList("Keynote in hall 4", "Doors open at 9"), fragment.getTexts());
            });
        }
        // Checked after the scenario closes: showing the channel left A with zero unread
        // notifications on the server.
        assertEquals(0, ChatServer.get().getUnreadCount(channelUrl, "A"));

        // The feed activity is opened with a plain intent carrying the channel URL under the
        // KEY_CHANNEL_URL extra; the test only checks that it hosts a
        // FeedNotificationChannelFragment.
        Intent feed = new Intent(context, FeedNotificationChannelActivity.class).putExtra("KEY_CHANNEL_URL", channelUrl);
        try (ActivityScenario<FeedNotificationChannelActivity> scenario = ActivityScenario.launch(feed)) {
            shadowOf(Looper.getMainLooper()).idle();
            scenario.onActivity(activity -> assertTrue(activity.getSupportFragmentManager()
                    .findFragmentById(R.id.sb_fragment_container) instanceof FeedNotificationChannelFragment));
        }
    }

    @Test
    public void withoutAChannelUrlShowsAnErrorAndNoChannel() {
        // With an empty channel URL the activity adds no fragment and shows a toast with the
        // invalid channel text.
        Intent intent = ChatNotificationChannelActivity.createChannelIntent(context, "");
        try (ActivityScenario<ChatNotificationChannelActivity> scenario = ActivityScenario.launch(intent)) {
            shadowOf(Looper.getMainLooper()).idle();
            scenario.onActivity(activity -> {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.sb_fragment_container);
                assertNull(fragment);
                // The latest toast's view is cast to TextView to compare its text with the string
                // resource.
                assertEquals(context.getString(R.string.sb_text_error_invalid_channel),
                        ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
            });
        }
    }
}
