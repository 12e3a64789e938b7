// Stand-in for the Sendbird Chat SDK (not served by any registry): the SDK's entry point. It keeps
// this device's one connection to the chat service stand-in (stubs.sendbird.ChatServer) and hands
// the service's events to the registered handlers on the main thread. The tree's own
// app/core/SendbirdChat.java (the decompiled SDK class) needs the SDK's core and stays out.
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.android.handler.CountHandler;
import com.sendbird.android.handler.DisconnectHandler;
import com.sendbird.android.handler.GroupChannelHandler;
import com.sendbird.android.handler.PushTokenWithStatusHandler;
import com.sendbird.android.handler.UserEventHandler;
import com.sendbird.android.push.PushTokenRegistrationStatus;
import com.sendbird.android.user.User;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import stubs.sendbird.ChatServer;

/**
 * Routes every call to the in-process ChatServer store and keeps at most one Session with it,
 * unlike the SDK, which connects to the Sendbird service over the network; each handler result and
 * each event is posted to the main looper.
 */
public final class SendbirdChat {
    public static final int ERR_NOT_INITIALIZED = 800100;
    public static final int ERR_CONNECTION_REQUIRED = 800101;

    private static InitParams initParams;
    private static Session session;
    private static final Map<String, GroupChannelHandler> channelHandlers = new LinkedHashMap<>();
    private static final Map<String, UserEventHandler> userEventHandlers = new LinkedHashMap<>();
    private static final Set<String> pendingPushTokens = new LinkedHashSet<>();

    private SendbirdChat() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Returns false, and reports the error, when the app id is blank. */
    public static synchronized boolean init(InitParams params, SendbirdConnectionCallback handler) {
        if (params.getAppId() == null || params.getAppId().trim().isEmpty()) {
            if (handler != null) post(() -> handler.onInitError(new SendbirdException("App ID should contain a valid value.", ERR_NOT_INITIALIZED)));
            return false;
        }
        initParams = params;
        Context context = params.getContext().getApplicationContext();
        // File messages are copied into this folder in the app's own storage rather than uploaded
        // to the service.
        ChatServer.get().setStorageDir(new File(context.getFilesDir(), "sendbird-standin"));
        if (handler != null) post(handler::onInitSuccess);
        return true;
    }

    public static synchronized boolean isReady() {
        return initParams != null;
    }

    public static synchronized User getCurrentUser() {
        return session == null ? null : session.user();
    }

    public static synchronized boolean isConnected() {
        return session != null;
    }

    static synchronized String requireUserId() throws SendbirdException {
        if (session == null) {
            throw new SendbirdException("Connection must be made.", ERR_CONNECTION_REQUIRED);
        }
        return session.userId;
    }

    /** Connecting as another user first ends the current connection. */
    public static void connect(String userId, String accessToken, ConnectHandler handler) {
        User user;
        SendbirdException error = null;
        synchronized (SendbirdChat.class) {
            if (initParams == null) {
                error = new SendbirdException("SendbirdChat instance hasn't been initialized yet.", ERR_NOT_INITIALIZED);
                user = null;
            } else if (session != null && session.userId.equals(userId)) {
                user = session.user();
            } else {
                if (session != null) {
                    ChatServer.get().disconnect(session);
                    session = null;
                }
                Session next = new Session(userId);
                try {
                    ChatServer.get().connect(userId, accessToken, next);
                    session = next;
                    for (String token : pendingPushTokens) {
                        ChatServer.get().registerPushToken(userId, token, false);
                    }
                    pendingPushTokens.clear();
                    user = next.user();
                } catch (SendbirdException e) {
                    error = e;
                    user = null;
                }
            }
        }
        final User result = user;
        final SendbirdException failure = error;
        if (handler != null) post(() -> handler.onConnected(result, failure));
    }

    public static void disconnect(DisconnectHandler handler) {
        synchronized (SendbirdChat.class) {
            if (session != null) {
                ChatServer.get().disconnect(session);
                session = null;
            }
        }
        if (handler != null) post(handler::onDisconnected);
    }

    public static void updateCurrentUserInfo(UserInfoUpdate update, ErrorListener handler) {
        SendbirdException error = null;
        try {
            ChatServer.get().updateUser(requireUserId(), update.getNickname(), update.getProfileUrl());
        } catch (SendbirdException e) {
            error = e;
        }
        final SendbirdException failure = error;
        if (handler != null) post(() -> handler.onError(failure));
    }

    /** Without a connected user the token is kept and registered at the next connect (PENDING). */
    public static void registerGcmToken(String token, boolean unique, PushTokenWithStatusHandler handler) {
        PushTokenRegistrationStatus status;
        synchronized (SendbirdChat.class) {
            if (session == null) {
                if (unique) pendingPushTokens.clear();
                pendingPushTokens.add(token);
                status = PushTokenRegistrationStatus.PENDING;
            } else {
                ChatServer.get().registerPushToken(session.userId, token, unique);
                status = PushTokenRegistrationStatus.SUCCESS;
            }
        }
        final PushTokenRegistrationStatus result = status;
        if (handler != null) post(() -> handler.onRegistered(result, null));
    }

    /** Tells the service that the chat push with this payload reached the device. */
    public static void markAsDelivered(Map<String, String> data, ErrorListener handler) {
        SendbirdException error = null;
        try {
            JSONObject payload = new JSONObject(data.get("sendbird"));
            ChatServer.get().markAsDelivered(payload.getJSONObject("channel").getString("channel_url"),
                    payload.getJSONObject("recipient").getString("id"));
        } catch (SendbirdException e) {
            error = e;
        } catch (Exception e) {
            error = new SendbirdException("Invalid push payload.", ChatServer.ERR_INVALID_VALUE);
        }
        final SendbirdException failure = error;
        if (handler != null) post(() -> handler.onError(failure));
    }

    public static void getTotalUnreadMessageCount(CountHandler handler) {
        int count = 0;
        SendbirdException error = null;
        try {
            count = ChatServer.get().getTotalUnreadCount(requireUserId());
        } catch (SendbirdException e) {
            error = e;
        }
        final int result = count;
        final SendbirdException failure = error;
        post(() -> handler.onResult(result, failure));
    }

    public static synchronized void addChannelHandler(String identifier, GroupChannelHandler handler) {
        channelHandlers.put(identifier, handler);
    }

    public static synchronized GroupChannelHandler removeChannelHandler(String identifier) {
        return channelHandlers.remove(identifier);
    }

    public static synchronized void addUserEventHandler(String identifier, UserEventHandler handler) {
        userEventHandlers.put(identifier, handler);
    }

    public static synchronized UserEventHandler removeUserEventHandler(String identifier) {
        return userEventHandlers.remove(identifier);
    }

    static BaseMessage toMessage(ChatServer.Message m) {
        ChatServer.UserRecord record = ChatServer.get().getUser(m.senderId);
        User sender = new User(m.senderId, record == null ? "" : record.nickname, record == null ? "" : record.profileUrl);
        if (m.isFile) {
            return new com.sendbird.android.message.FileMessage(m.id, m.channelUrl, sender, m.data, m.customType, m.createdAt,
                    null, SendingStatus.SUCCEEDED, m.fileUrl, m.fileName, m.fileType, m.fileSize);
        }
        return new UserMessage(m.id, m.channelUrl, sender, m.text, m.data, m.customType, m.createdAt, null, SendingStatus.SUCCEEDED);
    }

    /** This device's connection as the chat service sees it. */
    private static final class Session implements ChatServer.Session {
        final String userId;

        Session(String userId) {
            this.userId = userId;
        }

        User user() {
            ChatServer.UserRecord record = ChatServer.get().getUser(userId);
            return new User(userId, record.nickname, record.profileUrl);
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public void onMessage(String channelUrl, ChatServer.Message message) {
            BaseMessage received = toMessage(message);
            post(() -> {
                for (GroupChannelHandler h : channelHandlersSnapshot()) h.onMessageReceived(new GroupChannel(channelUrl), received);
            });
        }

        @Override
        public void onChannelChanged(String channelUrl) {
            post(() -> {
                for (GroupChannelHandler h : channelHandlersSnapshot()) h.onChannelChanged(new GroupChannel(channelUrl));
            });
        }

        @Override
        public void onTotalUnreadCountChanged(int count) {
            post(() -> {
                for (UserEventHandler h : userEventHandlersSnapshot()) h.onTotalUnreadMessageCountChanged(count);
            });
        }
    }

    private static synchronized ArrayList<GroupChannelHandler> channelHandlersSnapshot() {
        return new ArrayList<>(channelHandlers.values());
    }

    private static synchronized ArrayList<UserEventHandler> userEventHandlersSnapshot() {
        return new ArrayList<>(userEventHandlers.values());
    }
}
