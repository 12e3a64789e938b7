/*
 * Receives Firebase push messages and routes them by payload: a chat payload under the sendbird
 * key, or a typeNotification code of 1 to 4 for inbox messages, meeting requests, follower updates
 * and forced sync. Each notification path keeps its grouping state in Preferences, a stored
 * notification id plus the joined text of earlier messages. The first message opens a notification
 * and later ones rebuild and replace it as an inbox list. Chat and meeting pushes share the same
 * keys and merge into one group. Forced sync registers observers and starts the event worker,
 * whose result goes to the synchro manager.
 */
package com.garvivan.mwcapp.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.SplashActivity;
import com.garvivan.mwcapp.beans.BonaEventsContainer;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.synchro.EventManager;
import com.garvivan.mwcapp.synchro.SynchroManager;

import java.util.Date;
import java.util.List;

import app.core.AppConfig;
import app.core.AppControllers;
import app.core.BadgeCountManager;
import app.core.BonaTypes;
import app.core.ChatPushEvent;
import app.core.HashUtils;
import app.core.InboxMessages;
import app.core.InboxPushEvent;
import app.core.IntentHelper;
import app.core.UiHelpers;
import app.core.LogcatLogger;
import app.core.MeetingPushEvent;
import app.core.MessageStorage;
import app.core.ScreenAnalytics;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.SyncManager;
import app.core.TextEncoder;
import app.core.Preferences;
import common.AppResumeTracker;
import common.DataObserver;
import kotlin.Lazy;
import org.greenrobot.eventbus.EventBus;
import app.core.SendbirdChat;

public class PushMessagingService extends FirebaseMessagingService {
    /**
     * Copied from the latest events container in handleEventsContainer.
     */
    public boolean mustUpdateEvent = false;
    /**
     * Static, so it is shared by service instances in the same process; only the last chat hash is
     * kept, so a duplicate is caught only when it comes straight after its original.
     */
    public static String lastMessageHash = "";

    public final Lazy badgeCountManager = ServiceLocator.inject(BadgeCountManager.class);

    public Lazy synchroManager = ServiceLocator.inject(SynchroManager.class);

    public Lazy eventManager = ServiceLocator.inject(EventManager.class);
    public Lazy mSyncManager = ServiceLocator.inject(SyncManager.class);
    public Lazy appConfig = ServiceLocator.inject(AppConfig.class);

    /**
     * Built during field initialisation, so the lambda already refers to this instance; the same
     * observer object is registered on every forced sync.
     */
    public DataObserver eventsCallback = createEventsCallback();
    /**
     * Observer registered with the synchro manager; it ignores every value it receives.
     */
    public DataObserver forcedSyncCallback = createForcedSyncCallback();

    public final Lazy loggerFactory = ServiceLocator.inject(AppControllers.class);

    /**
     * Field initialisers run in declaration order, so loggerFactory must stay above this line or
     * the Lazy would still be null here.
     */
    public ScreenAnalytics logger = ((AppControllers) this.loggerFactory.getValue()).createTracker("PushMessagingService");

    public PushMessagingService() {
    }

    /**
     * Reads the recipient id, channel url and creation time from the JSON under the sendbird key
     * and the text from the message extra, drops a push identical to the previous one, and
     * notifies only when the recipient is the logged-in user.
     */
    public final void showChatNotification(Context context, Bundle bundle) {
        JsonElement json = JsonParser.parseString(bundle.getString("sendbird"));
        String id = null;
        String strId = null;

        String date = null;
        String message = null;
        String messageHash;

        try {
            id = json.getAsJsonObject().getAsJsonObject("recipient").get("id").getAsString();
            strId = json.getAsJsonObject().getAsJsonObject("channel").get("channel_url").getAsString();
            date = json.getAsJsonObject().get("created_at").getAsString();
            message = bundle.getString("message");
        } catch (Exception e) {
            // Incomplete payload: fall back to the generic title as long as the channel is known
            if (strId == null) {
                return;
            }
            message = StringResources.getString("common.notification.generic.title");
        }
        // Example: if created_at is missing, date stays null and message becomes the generic
        // title, so the digest covers id, channel url, that title and the text null.
        messageHash = new String(TextEncoder.encode(HashUtils.digest(id + strId + message + date)));
        // Case-insensitive match against the previous chat push; a match only logs and skips both
        // the notification and the badge update.
        if (messageHash.equalsIgnoreCase(lastMessageHash)) {
            Log.d("MESSAGE_DISCARDED", id + " - " + messageHash);
        } else {
            lastMessageHash = messageHash;
            UserProfile userProfile = UserProfile.getInstance();
            // The recipient id must be non-empty and equal the logged-in user's id; pushes for
            // anyone else are dropped, but their hash has already been recorded.
            if (UserProfile.isLoggedIn() && id != null && !id.equals("") && id.equals(userProfile.getUserId())) {
                IntentHelper.createNotificationChannel("mwc");
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "mwc")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setDefaults(-1)
                        .setGroup("group_key_sendbird")
                        .setAutoCancel(true);
                // Zero means no chat or meeting group is stored; any other value is the id of the
                // notification to replace. Meeting pushes read the same key, so both kinds share
                // one notification.
                int notificationId = Preferences.getInt("notification_id_chat", 0);
                if (notificationId == 0) {
                    builder.setContentText(message)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                    Intent intent = new Intent(context, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("intentFromPush", "1");
                    intent.putExtra("pushChatMessage", "1");
                    intent.putExtra("tabToOpen", "networking");
                    intent.putExtra("channel_url", strId);
                    // Every intent here targets SplashActivity with request code 0, so they
                    // resolve to one PendingIntent and FLAG_UPDATE_CURRENT swaps in the newest
                    // extras.
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                    // Seconds since the epoch, reduced modulo Integer.MAX_VALUE to fit an int; for
                    // example 1700000000123 ms gives 1700000000, unchanged because it is already
                    // below 2147483647.
                    int time = (int) (new Date().getTime() / 1000 % 2147483647L);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // When the tracker reports either source, an EventBus event is posted instead
                    // of a system notification, but the group state below is still saved.
                    if (AppResumeTracker.get() == AppResumeTracker.Source.PUSH_ACTIVITY_SENDBIRD || AppResumeTracker.get() == AppResumeTracker.Source.PUSH_ACTIVITY_NETWORKING) {
                        ChatPushEvent chatEvent = new ChatPushEvent();
                        EventBus.getDefault().post(chatEvent);
                    } else {
                        notificationManager.notify(time, builder.build());
                    }
                    // Starts the group with its id, its first line and a chat-only type for the
                    // next push to extend.
                    Preferences.putInt("notification_id_chat", time);
                    Preferences.putString("lines_chat_messages", message);
                    Preferences.putString("type_messages", "type_chat_messages");
                } else {
                    NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                    // The newest text goes first, joined to earlier lines by the &&:, separator,
                    // so the split gives one entry per stored message.
                    String lines = message + "&&:," + Preferences.getString("lines_chat_messages", "");
                    String[] split = lines.split("&&:,");
                    builder.setContentTitle(split.length + " " + StringResources.getString("networking.messaging.push.message_num"));
                    int lineNumber = 0;
                    for (String line : split) {
                        lineNumber++;
                        if (lineNumber <= 5) {
                            inboxStyle.addLine(line);
                        }
                        if (lineNumber == 6) {
                            inboxStyle.addLine("...");
                        }
                    }
                    builder.setStyle(inboxStyle);
                    Preferences.putString("lines_chat_messages", lines);
                    Intent intent = new Intent(context, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("intentFromPush", "1");
                    intent.putExtra("tabToOpen", "networking");
                    // The chat extra is added only while the whole group came from chat; if a
                    // meeting push started it, the type becomes mixed_group and no chat extra is
                    // set.
                    if (Preferences.getString("type_messages", "").equals("type_chat_messages")) {
                        intent.putExtra("pushChatMessage", "1");
                    } else {
                        Preferences.putString("type_messages", "mixed_group");
                    }
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (AppResumeTracker.get() == AppResumeTracker.Source.PUSH_ACTIVITY_SENDBIRD || AppResumeTracker.get() == AppResumeTracker.Source.PUSH_ACTIVITY_NETWORKING) {
                        ChatPushEvent chatEvent = new ChatPushEvent();
                        EventBus.getDefault().post(chatEvent);
                    } else {
                        // Reuses the stored id, so the system replaces the grouped notification
                        // instead of adding another.
                        notificationManager.notify(notificationId, builder.build());
                    }
                }
                ((BadgeCountManager) this.badgeCountManager.getValue()).printBadgeCount();
            }
        }
    }

    /**
     * Casts whatever it receives to BonaEventsContainer and passes it to handleEventsContainer.
     */
    public final DataObserver createEventsCallback() {
        return event -> handleEventsContainer((BonaEventsContainer) event);
    }

    public final DataObserver createForcedSyncCallback() {
        return value -> {
        };
    }

    /**
     * A null container is ignored; otherwise its update flag is kept and the synchro manager
     * starts syncing its event list.
     */
    public final void handleEventsContainer(BonaEventsContainer bonaEventsContainer) {
        if (bonaEventsContainer != null) {
            this.mustUpdateEvent = bonaEventsContainer.getMustUpdateEvent();
            ((SynchroManager) this.synchroManager.getValue()).startSync(true, bonaEventsContainer.getListEvents());
        }
    }

    /**
     * Both observers are registered before the worker starts, so the events observer is already in
     * place when the worker hands over its container.
     */
    public final void processForcedSync() {
        logger.logEvent("processingForcedSyncPush", null);
        ((EventManager) this.eventManager.getValue()).register(this.eventsCallback, true);
        ((SynchroManager) this.synchroManager.getValue()).register(this.forcedSyncCallback, true);
        ((EventManager) this.eventManager.getValue()).startEventWorker();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        logger.logEvent("backgroundPushReceived", "RemoteMessage from: " + message.getFrom());
        super.onMessageReceived(message);

        final Context application = MwcApplication.requireInstance();
        // Turns the remote message into an intent so its data payload can be read as Bundle
        // extras.
        Bundle extras = message.toIntent().getExtras();
        String typeNotification = extras.getString("typeNotification");

        // Push counts as enabled when the preference is unset. While disabled, only a type 4
        // forced sync still runs; every other push is dropped, chat included.
        if (!Preferences.getBoolean("is_push_enabled", true)) {
            if (typeNotification != null && typeNotification.equalsIgnoreCase("4")) {
                processForcedSync();
                return;
            } else {
                LogcatLogger.log("SendbirdMessagingServ", "Ignoring because push is disabled");
                return;
            }
        }
        // At least one of the two payload markers must be present.
        if (typeNotification == null && extras.get("sendbird") == null) {
            LogcatLogger.log("SendbirdMessagingServ", "Unknown push type");
            return;
        }
        // A push may carry both markers; the chat branch runs first and the typeNotification
        // branch still runs after it.
        if (extras.get("sendbird") != null) {
            logger.logEvent("processingSendbirdPush", null);
            Log.d("SendbirdMessagingServ", "Sync - push sendbird");
            ((AppConfig) this.appConfig.getValue()).refreshParameters(null);
            boolean isNetworkingSendbirdEnabled = ((AppConfig) this.appConfig.getValue()).isNetworkingSendbirdEnabled();
            if (isNetworkingSendbirdEnabled) {
                showChatNotification(application, extras);
            }
        }
        if (typeNotification != null) {
            String pushType;
            // Any code other than 1 to 4 maps to x and reaches the default branch, which does
            // nothing.
            switch (typeNotification) {
                case "1":
                    pushType = "1";
                    break;
                case "2":
                    pushType = "2";
                    break;
                case "3":
                    pushType = "3";
                    break;
                case "4":
                    pushType = "4";
                    break;
                default:
                    pushType = "x";
                    break;
            }
            switch (pushType) {
                case "1":
                    logger.logEvent("processingMWCMessagePush", null);
                    boolean isLocalPushesEnabled = ((AppConfig) this.appConfig.getValue()).isLocalPushesEnabled();
                    // The inbox notification is built only when local pushes are turned off in the
                    // config.
                    if (!isLocalPushesEnabled) {
                        showMessageNotification(application, extras);
                    }
                    Log.d("SendbirdMessagingServ", "Sync - push message");
                    return;
                case "2":
                    logger.logEvent("processingMeetingPush", null);
                    showMeetingNotification(application, extras);
                    Log.d("SendbirdMessagingServ", "Sync - push meeting");
                    return;
                case "3":
                    // Follower pushes show no notification; they add one to the follower count and
                    // refresh the badge.
                    handleFollowerPush();
                    Log.d("SendbirdMessagingServ", "Sync - push follower");
                    return;
                case "4":
                    Log.d("SendbirdMessagingServ", "Sync - Forced push syncronization");
                    processForcedSync();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        String pushToken = token;
        Log.d("BONA_PUSH", "BONA_PUSH --- new token");
        try {
            // Passes the new token to SendbirdChat; the callback ignores both result and error,
            // and a RuntimeException thrown here is only printed.
            SendbirdChat.registerGcmToken(pushToken, false, (result, exception) -> {
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public final void handleFollowerPush() {
        ((BadgeCountManager) this.badgeCountManager.getValue()).addFollowersCount(1);
        ((BadgeCountManager) this.badgeCountManager.getValue()).printBadgeCount();
    }

    /**
     * Saves each inbox text to MessageStorage and notifies; unlike chat, earlier lines come first,
     * the newest is appended, and all lines are shown with no five-line cap.
     */
    public void showMessageNotification(Context context, Bundle bundle) {
        IntentHelper.createNotificationChannel("mwc");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "mwc")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setDefaults(-1)
                .setGroup("group_key_messaging")
                .setAutoCancel(true);
        int notificationId = Preferences.getInt("notification_id_mwc_messages", 0);
        if (notificationId == 0) {
            builder.setContentText(UiHelpers.replaceUrlSpans(bundle.getString("mwc_message")).toString());
            // Stored inbox JSON is parsed into a response, or an empty one is used when nothing is
            // stored; the new text is appended and the whole list written back.
            String loadMessages = MessageStorage.loadMessages();

            BonaResponse bonaResponse = (loadMessages == null || loadMessages.equals("")) ?
                    InboxMessages.emptyResponse() :
                    (BonaResponse) new Gson().fromJson(loadMessages, BonaTypes.inboxResponseType());

            ((List) bonaResponse.getResponseData()).add(InboxMessages.fromText(bundle.getString("mwc_message")));
            MessageStorage.saveMessages(new Gson().toJson(bonaResponse, BonaTypes.inboxResponseType()));
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("intentFromPush", "1");
            intent.putExtra("pushGSMAInbox", "1");
            intent.putExtra("tabToOpen", "eventStream");
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            // Same seconds-based id as in the chat path.
            int time = (int) (new Date().getTime() / 1000 % 2147483647L);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // While the inbox source is active, the text goes out on EventBus and no system
            // notification appears.
            if (AppResumeTracker.get() == AppResumeTracker.Source.PUSH_ACTIVITY_GSMA_INBOX) {
                InboxPushEvent inboxEvent = new InboxPushEvent();
                inboxEvent.setMessage(bundle.getString("mwc_message"));
                EventBus.getDefault().post(inboxEvent);
            } else {
                notificationManager.notify(time, builder.build());
            }
            // This group has its own id and text keys, separate from the chat and meeting group.
            Preferences.putInt("notification_id_mwc_messages", time);
            Preferences.putString("notification_text_mwc_messages", bundle.getString("mwc_message"));
        } else {
            // Example: stored text A and new text B give A&&:,B, so the counter reads 2 and the
            // lines are A then B.
            String lines = Preferences.getString("notification_text_mwc_messages", "") + "&&:," + bundle.getString("mwc_message");
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            String[] split = lines.split("&&:,");
            String loadMessages = MessageStorage.loadMessages();

            BonaResponse bonaResponse = (loadMessages == null || loadMessages.equals("")) ?
                    InboxMessages.emptyResponse() :
                    (BonaResponse) new Gson().fromJson(loadMessages, BonaTypes.inboxResponseType());

            ((List) bonaResponse.getResponseData()).add(InboxMessages.fromText(bundle.getString("mwc_message")));
            MessageStorage.saveMessages(new Gson().toJson(bonaResponse));
            builder.setContentText(split.length + " " + StringResources.getString("networking.messaging.push.message_num"));
            for (String line : split) {
                inboxStyle.addLine(UiHelpers.replaceUrlSpans(line));
            }
            builder.setStyle(inboxStyle);
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("intentFromPush", "1");
            intent.putExtra("pushGSMAInbox", "1");
            intent.putExtra("tabToOpen", "eventStream");
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (AppResumeTracker.get() == AppResumeTracker.Source.PUSH_ACTIVITY_GSMA_INBOX) {
                InboxPushEvent inboxEvent = new InboxPushEvent();
                inboxEvent.setMessage(bundle.getString("mwc_message"));
                EventBus.getDefault().post(inboxEvent);
            } else {
                notificationManager.notify(notificationId, builder.build());
            }
            Preferences.putString("notification_text_mwc_messages", lines);
        }
        ((BadgeCountManager) this.badgeCountManager.getValue()).printBadgeCount();
    }

    /**
     * Runs only for non-null text and a logged-in user; it uses the chat group's keys, so meeting
     * and chat pushes extend the same notification. The meetings counter rises once per such push,
     * whether shown or sent to EventBus.
     */
    public final void showMeetingNotification(Context context, Bundle bundle) {
        String string = bundle.getString("mwc_message");
        if (string != null && UserProfile.isLoggedIn()) {
            IntentHelper.createNotificationChannel("mwc");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "mwc")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setDefaults(-1)
                    .setGroup("group_key_sendbird")
                    .setAutoCancel(true);
            int notificationId = Preferences.getInt("notification_id_chat", 0);
            // Stays -1 when meetingId is missing or not a number, since the parse exception is
            // swallowed; the intent then carries no meetingId.
            Long meetingId = -1L;
            try {
                meetingId = Long.parseLong(bundle.getString("meetingId"));
            } catch (Exception e) {
            }
            if (notificationId == 0) {
                builder.setContentText(string)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(string));
                Intent intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("intentFromPush", "1");
                intent.putExtra("pushMeetingRequest", "1");
                if (meetingId != -1) {
                    intent.putExtra("meetingId", meetingId);
                }
                intent.putExtra("tabToOpen", "networking");
                builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                int time = (int) (new Date().getTime() / 1000 % 2147483647L);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Only the networking source diverts a meeting push to EventBus, while chat also
                // checks the chat source.
                if (AppResumeTracker.get() == AppResumeTracker.Source.PUSH_ACTIVITY_NETWORKING) {
                    MeetingPushEvent meetingEvent = new MeetingPushEvent();
                    EventBus.getDefault().post(meetingEvent);
                } else {
                    notificationManager.notify(time, builder.build());
                }
                Preferences.putInt("notification_id_chat", time);
                Preferences.putString("lines_chat_messages", string);
                // Marks the group as meetings only, so the next meeting push can open the meetings
                // list.
                Preferences.putString("type_messages", "type_meeting_messages");
            } else {
                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                String lines = string + "&&:," + Preferences.getString("lines_chat_messages", "");
                String[] split = lines.split("&&:,");
                builder.setContentTitle(split.length + " " + StringResources.getString("networking.messaging.push.message_num"));
                int lineNumber = 0;
                for (String line : split) {
                    lineNumber++;
                    if (lineNumber <= 5) {
                        inboxStyle.addLine(line);
                    }
                    if (lineNumber == 6) {
                        inboxStyle.addLine("...");
                    }
                }
                builder.setStyle(inboxStyle);
                Preferences.putString("lines_chat_messages", lines);
                Intent intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("intentFromPush", "1");
                intent.putExtra("tabToOpen", "networking");
                // Only a meetings-only group opens the meetings list; otherwise the group becomes
                // mixed_group and no screen-specific extra is set.
                if (Preferences.getString("type_messages", "").equals("type_meeting_messages")) {
                    intent.putExtra("pushMeetingsList", true);
                } else {
                    Preferences.putString("type_messages", "mixed_group");
                }
                builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (AppResumeTracker.get() == AppResumeTracker.Source.PUSH_ACTIVITY_NETWORKING) {
                    MeetingPushEvent meetingEvent = new MeetingPushEvent();
                    EventBus.getDefault().post(meetingEvent);
                } else {
                    notificationManager.notify(notificationId, builder.build());
                }
            }
            ((BadgeCountManager) this.badgeCountManager.getValue()).incrementMeetingsCount();
            ((BadgeCountManager) this.badgeCountManager.getValue()).printBadgeCount();
        }
    }
}
