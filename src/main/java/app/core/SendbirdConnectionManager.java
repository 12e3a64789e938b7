/*
 * Connects the current user to Sendbird chat and keeps related state in step. notifyError
 * initializes SendbirdNotifications and the chat SDK with the decoded API key. The init listener
 * then calls connect when a user is logged in. connect checks the user id, Sendbird token and
 * nickname before calling SendbirdChat.connect, and a successful result updates the nickname and
 * dispatches a ConnectionStateEvent through the EventRouter. initializeSdk separately hands
 * ConfigUtils providers that read UserProfile on each call, and disconnect ends the session.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.user.User;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Drives the Sendbird SDK for the current user. Each operation does nothing in offline mode
 * or the API key is blank.
 */
public final class SendbirdConnectionManager implements KoinComponent {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_RETRIES = 8;
    public final Context applicationContext;
    /**
     * Receives a ConnectionStateEvent after SDK init is requested, after a successful connect, and
     * from registerHandlers.
     */
    public final EventRouter sendbirdPushManager;
    public final AppConfig connectionParams;
    public final String apiKey;
    public final SendbirdConnectionCallback connectionListener;

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public SendbirdConnectionManager(Context applicationContext, EventRouter sendbirdPushManager, AppConfig connectionParams) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(sendbirdPushManager, "sendbirdPushManager");
        Intrinsics.checkNotNullParameter(connectionParams, "connectionParams");
        this.applicationContext = applicationContext;
        this.sendbirdPushManager = sendbirdPushManager;
        this.connectionParams = connectionParams;
        ApiKeyDecoder apiKeyDecoder = ApiKeyDecoder.INSTANCE;
        String string = applicationContext.getString(R.string.SENDBIRD_API_KEY);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Decoded once here from the string resource; all later guards and SDK calls use this
        // value.
        this.apiKey = apiKeyDecoder.decode(string);
        // Listener passed to SendbirdChat.init by notifyError. A successful init triggers connect
        // only for a logged-in user, so a login that happens later needs its own connect call.
        this.connectionListener = new SendbirdConnectionCallback() {
            @Override
            public void onInitSuccess() {
                LogcatLogger.info("SB-> ConnectionManagerF", "Success initializing Sendbird SDK");
                if (UserProfile.isLoggedIn()) {
                    SendbirdConnectionManager.this.connect();
                }
            }

            @Override
            public void onServerUpdate() {
                LogcatLogger.info("SB-> ConnectionManagerF", "There's an update in Sendbird server....");
            }

            @Override
            public void onInitError(SendbirdException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                LogcatLogger.error("SB-> ConnectionManagerF", "Error initializing Sendbird SDK: " + e.getMessage());
            }
        };
    }

    /**
     * Static entry that runs connect on the given manager, with the same guards.
     */
    public static final void startConnection(SendbirdConnectionManager manager) {
        manager.connect();
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final void connect() {
        // Shared guard: offline mode, or a missing or blank key, turns the call into a no-op.
        if (this.connectionParams.isOfflineMode() || this.apiKey == null || StringsKt.isBlank(this.apiKey)) {
            return;
        }
        final String userId = UserProfile.getInstance().getUserId();
        // Each missing precondition logs and returns without connecting; nothing is retried here.
        if (userId == null || StringsKt.isBlank(userId)) {
            Log.e("SB-> ConnectionManagerF", "User ID is null or empty");
            return;
        }
        final String tokenSendbird = UserProfile.getInstance().getTokenSendbird();
        if (tokenSendbird == null || StringsKt.isBlank(tokenSendbird)) {
            Log.d("SB-> ConnectionManagerF", "User Sendbird token is null or empty");
            return;
        }
        // Built as first name, space, last name, so it is never empty; it is blank only when both
        // parts are empty or whitespace, as in "" + " " + "" = " ", which stops the connect.
        final String nickname = UserProfile.getInstance().getFirstName() + " " + UserProfile.getInstance().getLastName();
        if (!(nickname.length() == 0) && !StringsKt.isBlank(nickname)) {
            // The values are captured so the callback can log the user and send the same nickname
            // to the server once connected.
            SendbirdChat.connect(userId, tokenSendbird, (user, sendbirdException) ->
                    SendbirdConnectionManager.onConnectResult(userId, nickname, tokenSendbird, this, user, sendbirdException));
        } else {
            Log.d("SB-> ConnectionManagerF", "User nickname is black or empty");
        }
    }

    public static final void onConnectResult(String userId, String nickname, String token, SendbirdConnectionManager manager, User user, SendbirdException sendbirdException) {
        // A null user always counts as failure, and a non-null user with an exception is also a
        // failure; only a user without an exception continues.
        if (user != null) {
            if (sendbirdException != null) {
                LogcatLogger.error("SB-> ConnectionManagerF", "Error Connecting Sendbird account: " + sendbirdException.getMessage());
                return;
            }
            LogcatLogger.info("SB-> ConnectionManagerF", "User connected correctly to Sendbird account -> UserId = " + userId + ", Nickname = " + nickname);
            // On success, the nickname update is requested first and the ConnectionStateEvent is
            // dispatched right after; the nickname result arrives separately through
            // onUserUpdated.
            manager.updateNickname(nickname);
            manager.sendbirdPushManager.dispatch(new ConnectionStateEvent());
            return;
        }
        LogcatLogger.error("SB-> ConnectionManagerF", "Error Connecting Sendbird account: User is NULL");
    }

    /**
     * Registers the app's chat push handler with the SDK's push helper; a no-op under the same
     * guard as the other operations.
     */
    public final void registerHandlers() {
        if (this.connectionParams.isOfflineMode() || this.apiKey == null || StringsKt.isBlank(this.apiKey)) {
            return;
        }
        // Under the guard, this only dispatches a ConnectionStateEvent through the EventRouter.
        this.sendbirdPushManager.dispatch(new ConnectionStateEvent());
    }

    public final void disconnect() {
        if (this.connectionParams.isOfflineMode() || this.apiKey == null || StringsKt.isBlank(this.apiKey)) {
            return;
        }
        // Only exceptions thrown by the disconnect call itself are caught and logged; the
        // completion callback just logs.
        try {
            SendbirdChat.disconnect(() -> SendbirdConnectionManager.onDisconnected());
        } catch (Exception e) {
            LogcatLogger.error("SB-> ConnectionManagerF", "Exception disconnecting user from Sendbird " + e.getMessage());
        }
    }

    public static final void onDisconnected() {
        Log.d("SB-> ConnectionManagerF", "User has been disconnected from Sendbird");
    }

    public final void notifyError() {
        if (this.connectionParams.isOfflineMode() || this.apiKey == null || StringsKt.isBlank(this.apiKey)) {
            return;
        }
        // Notification support is initialized before SendbirdChat.init. The ConnectionStateEvent
        // is dispatched right after init is called, whether connectionListener later reports
        // success or an error.
        SendbirdNotifications.initialize(this.applicationContext);
        InitParams initParams = new InitParams(this.apiKey, this.applicationContext, false, null, false, null, null, false, 248, null);
        initParams.setLogLevel(SendbirdLogLevel.ERROR);
        SendbirdChat.init(initParams, this.connectionListener);
        this.sendbirdPushManager.dispatch(new ConnectionStateEvent());
    }

    public final void initializeSdk() {
        if (this.connectionParams.isOfflineMode() || StringsKt.isBlank(this.apiKey)) {
            return;
        }
        // ConfigUtils receives providers rather than values: the token, user id, profile URL and
        // names are read from UserProfile each time a getter is called, so later profile changes
        // are seen.
        ConfigUtils.init(new SendbirdInitParams() {
            @Override
            public String getAccessToken() {
                String tokenSendbird = UserProfile.getInstance().getTokenSendbird();
                // A null Sendbird token fails here with the Kotlin null check instead of being
                // returned.
                Intrinsics.checkNotNullExpressionValue(tokenSendbird, "getTokenSendbird(...)");
                return tokenSendbird;
            }

            @Override
            public TextProvider getUserProvider() {
                return new TextProvider() {
                    @Override
                    public String getTitle() {
                        // A missing user id or profile URL becomes an empty string rather than
                        // null.
                        String userId = UserProfile.getInstance().getUserId();
                        return userId == null ? "" : userId;
                    }

                    @Override
                    public String getSubtitle() {
                        String profileUrl = UserProfile.getInstance().getProfileUrl();
                        return profileUrl == null ? "" : profileUrl;
                    }

                    @Override
                    public String getDescription() {
                        return UserProfile.getInstance().getFirstName() + " " + UserProfile.getInstance().getLastName();
                    }
                };
            }

            @Override
            public SendbirdConnectionCallback getConnectionCallback() {
                return new SendbirdConnectionCallback() {
                    @Override
                    public void onServerUpdate() {
                    }

                    @Override
                    public void onInitError(SendbirdException e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                    }

                    @Override
                    public void onInitSuccess() {
                        // Once init succeeds, both cache options on the builder from
                        // ConfigUtils.getLeafBuilder are turned on; this callback ignores init
                        // errors and server updates.
                        ConfigUtils.getLeafBuilder().setCacheEnabled(true);
                        ConfigUtils.getLeafBuilder().setOwnerCacheEnabled(true);
                    }
                };
            }

            @Override
            public String getApiKey() {
                return SendbirdConnectionManager.this.getApiKey();
            }
        }, this.applicationContext);
    }

    public final void updateNickname(final String nickname) {
        if (this.connectionParams.isOfflineMode() || this.apiKey == null || StringsKt.isBlank(this.apiKey)) {
            return;
        }
        UserInfoUpdate userUpdate = new UserInfoUpdate();
        userUpdate.setNickname(nickname);
        // The nickname is captured so the callback can pass the same value to
        // SendbirdNotifications when the server update succeeds.
        SendbirdChat.updateCurrentUserInfo(userUpdate, sendbirdException -> SendbirdConnectionManager.onUserUpdated(nickname, sendbirdException));
    }

    public static final void onUserUpdated(String str, SendbirdException sendbirdException) {
        // On failure only a log entry is written, and SendbirdNotifications.updateUser is not
        // called.
        if (sendbirdException != null) {
            Log.e("SB-> ConnectionManagerF", "Error updating Current User information: " + sendbirdException);
        } else {
            SendbirdNotifications.updateUser(str);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
