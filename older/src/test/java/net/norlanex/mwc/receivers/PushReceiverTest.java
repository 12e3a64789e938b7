package net.norlanex.mwc.receivers;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import net.norlanex.mwc.Manifest;
import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.activities.LandingMyEventActivity;
import net.norlanex.mwc.activities.MessagingActivity;
import net.norlanex.mwc.activities.SplashActivity;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes, addressed as GCM addresses them to the installed package, reach the manifest's
 * receiver and go by their payload: an "mwc_message" becomes the app's notification (a general
 * one opens the app, a message opens its conversation, further messages stack into one that
 * opens My Event, but one of the conversation on screen refreshes it instead) and raises the launcher badge; Intercom's are left to Intercom; the rest go to
 * MOCA (its pushes are on here); nothing shows while pushes are switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        Backend backend = OlderApp.standIn();
        for (JsonElement param : backend.store().olderEvent.getAsJsonArray("params")) {
            if ("moca.push.enabled".equals(param.getAsJsonObject().get("paramKey").getAsString())) {
                param.getAsJsonObject().addProperty("paramValue", "true");
            }
        }
        OlderApp.sync();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void messagesBecomeNotificationsThatOpenWhereTheyBelong() {
        OnSite.signIn("ana.visitor@example.com", "Visitor#1");
        push("mwc_message", "Doors open at 8:00");
        Notification general = shown("Doors open at 8:00");
        assertEquals(SplashActivity.class.getName(), opens(general).getComponent().getClassName());

        nextSecond(); // the notification's id is the second it came in
        push("mwc_message", "Ben: see you at the stand?", "user_id", "1002");
        Notification message = shown("Ben: see you at the stand?");
        Intent conversation = opens(message);
        assertEquals(MessagingActivity.class.getName(), conversation.getComponent().getClassName());
        assertEquals(1002L, conversation.getLongExtra("fromVisitorId", 0));
        assertEquals(1001L, conversation.getLongExtra("toVisitorId", 0));

        nextSecond();
        push("mwc_message", "Ben: hall 2", "user_id", "1002");
        assertEquals(2, notifications.size());
        Notification stacked = shown("2 new messages");
        assertEquals(LandingMyEventActivity.class.getName(), opens(stacked).getComponent().getClassName());
        assertEquals(3, PushReceiver.getBadgeCount());
    }

    @Test
    public void aMessageOfTheOpenConversationRefreshesItInsteadOfStacking() {
        OnSite.signIn("ana.visitor@example.com", "Visitor#1");
        push("mwc_message", "Ben: see you at the stand?", "user_id", "1002");
        Robolectric.buildActivity(MessagingActivity.class, opens(shown("Ben: see you at the stand?"))).setup();

        nextSecond();
        push("mwc_message", "Cara: lunch?", "user_id", "1003");
        nextSecond();
        push("mwc_message", "Ben: hall 2", "user_id", "1002");
        shown("Cara: lunch?");
        assertEquals(1, PushReceiver.getBadgeCount());
    }

    @Test
    public void otherPushesGoToIntercomOrMocaAndNoneWhileSwitchedOff() {
        push("mwc_message", "For Intercom", "receiver", "intercom_sdk");
        push("campaign", "spring");
        assertEquals(0, notifications.size());
        assertTrue(ShadowLog.getLogsForTag("MOCA").stream().anyMatch(log -> log.msg.contains("campaign=spring")));

        SecurePreferencesUtil.setBoolean("is_push_enabled", false);
        push("mwc_message", "Doors open at 8:00");
        assertEquals(0, notifications.size());
        assertEquals(0, PushReceiver.getBadgeCount());
    }

    /**
     * A push as GCM delivers it: addressed to the installed package (as its category too), to the
     * receiver that the manifest declares for it, for holders of the package's C2D permission.
     */
    private void push(String... keysAndValues) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName());
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        assertEquals(PushReceiver.class.getName(), receivers.get(0).activityInfo.name);
        String c2d = app.getPackageName() + ".permission.C2D_MESSAGE";
        assertEquals(PackageManager.PERMISSION_GRANTED, app.getPackageManager().checkPermission(c2d, app.getPackageName()));
        assertEquals(c2d, Manifest.permission.C2D_MESSAGE);
        app.sendBroadcast(intent);
        OlderApp.idleUntil(() -> true);
    }

    private Notification shown(String text) {
        for (Notification notification : notifications.getAllNotifications()) {
            if (text.equals(String.valueOf(shadowOf(notification).getContentText()))) {
                return notification;
            }
        }
        throw new AssertionError("no notification " + text);
    }

    private static void nextSecond() {
        try {
            Thread.sleep(1000 - System.currentTimeMillis() % 1000 + 10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
