/*
 * Robolectric tests that feed data-only RemoteMessages to PushMessagingService.onMessageReceived()
 * and check the notification, storage and counters that follow. The service branches on the
 * typeNotification value, and push() builds such a message with that type and at most one extra
 * key. For pushes that open a screen, openedFromNotification() takes the intent saved in the first
 * notification's PendingIntent and hands its extras to a freshly built landing, as the splash
 * would. It then returns the first started intent that names an activity. logOut() clears the
 * static user after each test, so tests that sign in do not leak into the others.
 */
package com.garvivan.mwcapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.activities.SplashActivity;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.landing.LandingActivity;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import com.garvivan.mwcapp.receivers.PushMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.BadgeCountManager;
import app.core.FirstRun;
import app.core.MessageStorage;
import app.core.Preferences;
import app.core.ServiceLocator;

/**
 * Pushes: a GSMA message (type 1) is kept in the inbox and notified, opening the splash on the inbox; the
 * landing then opens the inbox, and for a meeting push (type 2) the meeting; a follower push (type 3) counts one more follower; with pushes switched off only the forced sync (type 4) runs.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    @After
    public void logOut() {
        UserProfile.reset();
    }

    /**
     * When key is null only the type is set, as for the follower push; all values stay strings, as
     * in a data push.
     */
    private static RemoteMessage push(String type, String key, String value) {
        Bundle data = new Bundle();
        data.putString("typeNotification", type);
        if (key != null) data.putString(key, value);
        return new RemoteMessage(data);
    }

    @Test
    public void aMessagePushIsKeptAndOpensTheInbox() {
        Application app = ApplicationProvider.getApplicationContext();
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        service.onMessageReceived(push("1", "mwc_message", "Hall 2 opens at 9"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Exactly one notification, so get(0), here and in openedFromNotification(), is this
        // push's.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hall 2 opens at 9", shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        // The extra the landing uses to open the inbox, read from the intent saved in the
        // notification's PendingIntent.
        assertEquals("1", opens.getStringExtra("pushGSMAInbox"));
        // The text is also stored, so it stays in the inbox after the notification is gone.
        assertTrue(MessageStorage.loadMessages().contains("Hall 2 opens at 9"));
    }

    /** The notification's intent, as the splash forwards it to the landing, opens the screen of the push. */
    private static Intent openedFromNotification() {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Takes the extras of the intent the notification would start and builds the landing with
        // them.
        Bundle extras = shadowOf(notification.contentIntent).getSavedIntent().getExtras();
        Intent landing = new Intent(app, LandingActivity.class).putExtras(extras);
        Robolectric.buildActivity(LandingActivity.class, landing).setup();
        // Past what the landing asks of the system for a signed-in user (its permission requests name no screen).
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(app).getNextStartedActivity();
        // Null if the landing started nothing that names an activity.
        return next;
    }

    @Test
    public void theInboxPushOpensTheInbox() {
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(push("1", "mwc_message", "Hall 2 opens at 9"));
        assertEquals("com.garvivan.mwcapp.activities.GSMAInboxActivity", openedFromNotification().getComponent().getClassName());
    }

    @Test
    public void aMeetingPushOpensTheMeeting() {
        // Signs in after the first run, which is the state the meeting push is tested in.
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        Bundle data = new Bundle();
        data.putString("typeNotification", "2");
        data.putString("mwc_message", "Your meeting is confirmed");
        // The id travels as the string "7" and reaches the meeting screen as the long extra 7.
        data.putString("meetingId", "7");
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(data));
        Intent meeting = openedFromNotification();
        assertEquals("com.garvivan.mwcapp.activities.MeetingDetailActivityLegacy", meeting.getComponent().getClassName());
        assertEquals(7L, meeting.getLongExtra("meetingId", 0L));
    }

    @Test
    public void aFollowerPushCountsOneMoreFollower() {
        BadgeCountManager badges = ServiceLocator.inject(BadgeCountManager.class).getValue();
        // Compared with the count taken before the push, since the shared counter need not start
        // at zero.
        int before = badges.getFollowersCount();
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(push("3", null, null));
        assertEquals(before + 1, badges.getFollowersCount());
    }

    @Test
    public void withPushesOffAMessageIsIgnored() {
        Application app = ApplicationProvider.getApplicationContext();
        // Turns pushes off through their preference, after which the message push below must
        // produce no notification.
        Preferences.putBoolean("is_push_enabled", false);
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(push("1", "mwc_message", "ignored"));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }
}
