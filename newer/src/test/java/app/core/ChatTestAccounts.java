package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import stubs.sendbird.ChatServer;

/** Chat accounts on the chat service stand-in, for the chat tests. */
public final class ChatTestAccounts {
    private ChatTestAccounts() {
    }

    /** A fresh chat service, this device disconnected from it. */
    public static void reset() {
        SendbirdChat.disconnect(null);
        ChatServer.get().reset();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fresh chat service and a started, disconnected SDK. */
    public static void reset(Context context) {
        SendbirdChat.disconnect(null);
        ChatServer.get().reset();
        SendbirdChat.init(new InitParams("standin-app", context, false, null, false, null, null, false, 248, null), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The access token the chat service gives the login for this user. */
    public static String issue(String userId, String nickname) {
        return ChatServer.get().issueAccessToken(userId, nickname, null);
    }

    public static void connect(String userId, String token) {
        SendbirdChat.connect(userId, token, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
