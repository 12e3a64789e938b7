/*
 * Routes incoming push broadcasts. Actions other than the GCM receive action go to GcmReceiver,
 * pushes tagged for the Intercom SDK are only logged, and nothing further happens when push is
 * turned off in secure preferences. A push carrying mwc_message becomes the app's own
 * notification; any other push goes to the MOCA receiver when ConnectionParams enables it. An app
 * notification is either a single notification with its own tap target or, while a message
 * notification is stored in the push_notification preferences, one inbox-style notification that
 * grows with each message. Each app notification shown also raises the launcher badge count kept
 * in secure preferences.
 */
package net.norlanex.mwc.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmReceiver;
import com.dortaro.moca.push.GcmPushReceiver;

import java.util.Date;

import me.leolin.shortcutbadger.ShortcutBadger;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.LandingMyEventActivity;
import net.norlanex.mwc.activities.MessagingActivity;
import net.norlanex.mwc.activities.SplashActivity;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.PushUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;

public class PushReceiver extends GcmReceiver {
    private static final String TAG = "PushReceiver";

    /**
     * Only broadcasts with this action are inspected; all others are handed to the parent
     * unchanged.
     */
    private static final String ACTION_GCM_PUSH_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private static final String FIELD_MESSAGE = "mwc_message";
    private static final String FIELD_FROM_VISITOR_ID = "user_id";
    private static final String FIELD_TO_EXHIBITOR_ID = "to_exhibitor_id";
    private static final String FIELD_FROM_EXHIBITOR_ID = "exhibitor_id";

    private static final String PUSH_NOTIFICATION = "push_notification";
    private static final String NOTIFICATION_ID = "notification_id";
    private static final String NOTIFICATION_TEXT = "notification_text";


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "Received intent: " + intent.getAction());

        if (!ACTION_GCM_PUSH_RECEIVE.equals(intent.getAction())) {
            super.onReceive(context, intent);
            Log.d(TAG, "Push has been treated by GCM");
        } else {
            Bundle extras = intent.getExtras();
            String receiverId = extras.getString("receiver", null);

            if (!"intercom_sdk".equals(receiverId)) {
                boolean isPushEnabled = SecurePreferencesUtil.getBoolean("is_push_enabled", true);

                if (isPushEnabled) {

                    // Holds the id and comma-joined text of the current message notification. Both
                    // are written only for message pushes and are cleared by resetBadgeCount.
                    SharedPreferences prefs = context.getSharedPreferences(PUSH_NOTIFICATION, Context.MODE_PRIVATE);

                    Bundle data = intent.getExtras();

                    String mwcMessage = data.getString(FIELD_MESSAGE);
                    if(mwcMessage != null) {

                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                                .setSmallIcon(R.drawable.notification_icon)
                                .setContentTitle(context.getString(R.string.app_name))
                                .setDefaults(Notification.DEFAULT_ALL);
                        // The notification is dismissed when tapped.
                        mBuilder.setAutoCancel(true);

                        // A missing or non-numeric id becomes -1. When all four ids are -1 the
                        // push is a general notification rather than a message. A message from
                        // someone is for the signed-in visitor.
                        long fromVisitorId = longFromString(data.getString(FIELD_FROM_VISITOR_ID));
                        long fromExhibitorId = longFromString(data.getString(FIELD_FROM_EXHIBITOR_ID));
                        long toVisitorId = (fromVisitorId > -1 || fromExhibitorId > -1) ? UserProfile.getInstance().getId() : -1;
                        long toExhibitorId = longFromString(data.getString(FIELD_TO_EXHIBITOR_ID));

                        int notificationId = prefs.getInt(NOTIFICATION_ID, 0);

                        // A fresh notification is built when no message notification is stored yet
                        // (stored id 0) or when the push is general; otherwise the message joins
                        // the stored one. For example, a first message from visitor 42 is shown on
                        // its own, and a second that arrives before a reset is appended to it.
                        if (notificationId == 0 || (fromVisitorId <= -1 && fromExhibitorId <= -1 && toVisitorId <= -1 && toExhibitorId <= -1)) {

                            mBuilder.setContentText(mwcMessage);

                            Intent resultIntent;
                            if (fromVisitorId <= -1 && fromExhibitorId <= -1 && toVisitorId <= -1 && toExhibitorId <= -1) {
                                //it is a push for a general notification
                                resultIntent = new Intent(context, SplashActivity.class);
                            } else {
                                //it is a push for messaging
                                resultIntent = new Intent(context, MessagingActivity.class);

                                // No notification when the current activity has been refreshed instead
                                if (PushUtils.refreshCurrentActivity(fromVisitorId, fromExhibitorId, toVisitorId, toExhibitorId)) {
                                    // Returning here also skips the badge increment, so a message
                                    // shown in the open screen is not counted.
                                    return;
                                }

                                resultIntent.putExtra("fromVisitorId", fromVisitorId);
                                resultIntent.putExtra("fromExhibitorId", fromExhibitorId);
                                resultIntent.putExtra("toVisitorId", toVisitorId);
                                resultIntent.putExtra("toExhibitorId", toExhibitorId);
                                // The sender is the other party of the conversation
                                resultIntent.putExtra("otherVisitorId", fromVisitorId);
                                resultIntent.putExtra("otherExhibitorId", fromExhibitorId);

                                // True when the sending exhibitor's id equals the one
                                // ConnectionParams returns from getGsmaExhibitorId.
                                boolean isGsma = fromExhibitorId == ConnectionParams.getInstance().getGsmaExhibitorId();
                                resultIntent.putExtra("EXTRA_IS_GSMA", isGsma);

                                resultIntent.putExtra("launchMessagingOnBack", true);
                            }

                            // Request code 0 with FLAG_UPDATE_CURRENT reuses an earlier pending
                            // intent for the same activity and overwrites its extras, so an older
                            // message notification opens with the newest push's ids.
                            PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
                                    0,
                                    resultIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            mBuilder.setContentIntent(resultPendingIntent);

                            // Seconds since the epoch, folded below Integer.MAX_VALUE; for
                            // example, 5,000,000,000 seconds becomes 5,000,000,000 − 2 ×
                            // 2,147,483,647 = 705,032,706.
                            notificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);

                            // Gets an instance of the NotificationManager service
                            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                            // Builds the notification and issues it.
                            mNotifyMgr.notify(notificationId, mBuilder.build());
                            Log.d(TAG, "Push has been treated by the app (custom push)");

                            // Only message pushes store their id and text, so a general
                            // notification never becomes the notification that later messages are
                            // appended to.
                            if (fromVisitorId > -1 || fromExhibitorId > -1 || toVisitorId > -1 || toExhibitorId > -1) {
                                prefs.edit().putInt(NOTIFICATION_ID, notificationId).apply();
                                prefs.edit().putString(NOTIFICATION_TEXT, mwcMessage).apply();
                            }
                        } else {
                            // No notification when the current activity has been refreshed instead
                            if (PushUtils.refreshCurrentActivity(fromVisitorId, fromExhibitorId, toVisitorId, toExhibitorId)) {
                                // As in the first branch, when the open screen is refreshed
                                // instead, no notification is shown and the badge increment is
                                // skipped.
                                return;
                            }
                            String notificationText = prefs.getString(NOTIFICATION_TEXT, "");
                            // The new message is appended after a comma and the whole text is
                            // split on commas again, so a message that itself holds commas becomes
                            // several lines and adds to the count. For instance, stored "Hi" plus
                            // "See you, bye" gives three lines and the content text "3 " followed
                            // by the message-count string.
                            notificationText += "," + mwcMessage;

                            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                            String[] events = notificationText.split(",");
                            // Sets the number of messages as content text

                            mBuilder.setContentText(events.length + " " + context.getResources().getString(R.string.push_receiver_message_num));
                            // Moves events into the expanded layout
                            for (String event : events) {
                                inboxStyle.addLine(event);
                            }
                            // Moves the expanded layout object into the notification object.
                            mBuilder.setStyle(inboxStyle);

                            // The grown text is saved so the next message appends to it. The
                            // notify call below reuses the stored id, replacing the earlier
                            // notification rather than adding a new one.
                            prefs.edit().putString(NOTIFICATION_TEXT, notificationText).apply();

                            Intent resultIntent;
                            // The grouped notification opens LandingMyEventActivity and carries no
                            // message extras.
                            resultIntent = new Intent(context, LandingMyEventActivity.class);

                            PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
                                    0,
                                    resultIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            mBuilder.setContentIntent(resultPendingIntent);

                            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                            // Builds the notification and issues it.
                            mNotifyMgr.notify(notificationId, mBuilder.build());
                        }

                        // Reached only after the app has shown a notification; MOCA, Intercom and
                        // disabled pushes leave the badge unchanged.
                        incrementBadgeCount();
                        printBadgeCount();
                    } else if (ConnectionParams.getInstance().isMocaPushEnabled()){
                        new GcmPushReceiver().onReceive(context, intent);
                        Log.d(TAG, "Push has been treated by MOCA");
                    } else {
                        Log.d(TAG, "Push has not been treated by anyone");
                    }
                } else {
                    Log.d(TAG, "Ignoring because push is disabled");
                }
            }  else {
                Log.d(TAG, "Push has been treated by Intercom");
            }
        }
    }

    /**
     * Long.parseLong throws NumberFormatException for null as well as for non-numeric text, so
     * both give -1. A negative value such as "-5" parses as -5, which the callers' > -1 tests also
     * treat as absent.
     */
    private long longFromString(String string) {
        long value = -1;
        try {
            value = Long.parseLong(string);
        } catch (NumberFormatException nfe) {
            // value stays -1
        }

        return value;
    }


    /*Badge functions*/

    public static void incrementBadgeCount() {
        // Reads and then writes the count in secure preferences; the new value reaches the
        // launcher only after printBadgeCount.
        int numberOfPush = getBadgeCount();
        SecurePreferencesUtil.setInt("number_of_push", numberOfPush + 1);
    }

    public static void resetBadgeCount(Context context) {
        SecurePreferencesUtil.setInt("number_of_push", 0);
        // Clearing push_notification removes the stored id and text, so the next message starts a
        // fresh notification instead of being appended.
        SharedPreferences prefs = context.getSharedPreferences(PUSH_NOTIFICATION, Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
        printBadgeCount();
    }

    public static int getBadgeCount() {
        return SecurePreferencesUtil.getInt("number_of_push", 0);
    }

    public static void printBadgeCount() {
        // Sends the stored count to the launcher icon badge through ShortcutBadger, using the
        // application context.
        ShortcutBadger.with(MwcApplication.getInstance().getApplicationContext()).count(getBadgeCount());
    }

}
