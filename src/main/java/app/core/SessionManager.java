/*
 * Keeps the signed-in user, app info, connection config and session key in the shared AppContext,
 * and reacts to incoming commands. On login it updates that state, writes it to PreferenceStore
 * when caching is on, and restoreCachedSession reads it back on a later start. Commands are routed
 * by type: session commands load a changelog timestamp or clear state on logout, friend-discovery
 * requests and unread-count updates go out to registered receivers through the Broadcaster. Push
 * token calls go through a PushDeviceManager that is created lazily on first use, and user fetches
 * go through the context's request queue.
 */
package app.core;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SessionManager implements ConnectivityListenerRegistry, ListenerRegistry4, CommandListener {
    public final Context applicationContext;
    public final AppContext context;
    public final Broadcaster broadcaster;
    public final CommandListener commandListener;
    /**
     * Unread counts owned by this manager; updated from template-update commands and reset on
     * logout.
     */
    public final UnreadCounts accountState;
    /**
     * Built lazily from the AppContext; the value is read only through the lazy wrapper.
     */
    public final Lazy settingsProvider;
    /**
     * Created on first getRequester call, so no PushDeviceManager exists until a push, login or
     * logout path needs one.
     */
    public final Lazy requestSender;

    public SessionManager(Context applicationContext, AppContext context, Broadcaster broadcaster, CommandListener commandListener) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(broadcaster, "broadcaster");
        Intrinsics.checkNotNullParameter(commandListener, "commandListener");

        this.applicationContext = applicationContext;
        this.context = context;
        this.broadcaster = broadcaster;
        this.commandListener = commandListener;
        this.accountState = new UnreadCounts();

        final class SettingsLazy extends Lambda implements Function0 {
            public SettingsLazy() {
                super(0);
            }

            @Override
            public final ContextHolder2 invoke() {
                return new ContextHolder2(getContext());
            }
        }
        Function0 settingsLazy = new SettingsLazy();
        this.settingsProvider = LazyKt.lazy(settingsLazy);

        final class RequestSenderLazy extends Lambda implements Function0 {
            @Override
            public final PushDeviceManager invoke() {
                return new PushDeviceManager(getAppContext(), getContext());
            }

            public RequestSenderLazy() {
                super(0);
            }
        }
        Function0 requestLazy = new RequestSenderLazy();

        this.requestSender = LazyKt.lazy(requestLazy);
    }

    /**
     * Default-argument form: when bit 4 of flags is set, a new Broadcaster replaces the
     * broadcaster argument; the other arguments pass through.
     */
    public SessionManager(
            Context applicationContext,
            AppContext context,
            Broadcaster broadcaster,
            CommandListener commandListener,
            int flags,
            DefaultConstructorMarker marker) {
        this(
                applicationContext,
                context,
                (flags & 4) != 0 ? new Broadcaster() : broadcaster,
                commandListener);
    }

    /**
     * Completion handler for user fetches. On success the JSON payload updates the current user
     * and the callback receives null; on error the callback receives the error value. Other result
     * types and a null callback do nothing.
     */
    public static final void handleUserResponse(SessionManager sessionManager, Function1 callback, ApiResult2 response) {
        Intrinsics.checkNotNullParameter(sessionManager, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response instanceof ApiResult2.FetchSuccess) {
            JsonObject payload = (JsonObject) ((ApiResult2.FetchSuccess) response).getValue();
            sessionManager.saveUser(payload);
            if (callback != null) {
                callback.invoke(null);
            }
        } else if (response instanceof ApiResult2.FetchError && callback != null) {
            callback.invoke(((ApiResult2.FetchError) response).getValue());
        }
    }

    public void registerListener(String key, BroadcastReceiver2 listener, boolean flag) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.broadcaster.addListener(key, listener, flag);
    }

    /**
     * Unregisters a push token for the current user through the lazily created PushDeviceManager;
     * the current user may be null here.
     */
    public final void sendRequest(PushType type, String token, Function1 callback) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(token, "token");
        getRequester().unregisterToken(this.getCurrentUser(), type, token, callback);
    }

    /**
     * Applies the server JSON to the current user, both main and extra fields, then sends a
     * SessionMessage to the command listener. With no current user the response is dropped and no
     * message is sent.
     */
    public final void saveUser(JsonObject response) {
        Account2 user = this.getCurrentUser();

        if (user != null) {
            user.update(response);
            user.updateExtra(response);
            SessionMessage sessionMessage = new SessionMessage(user, response);
            this.commandListener.onCommand(sessionMessage);
        }
    }

    /**
     * Both sides of the Either carry a BodyProvider, so the request is sent the same way either
     * way; the callback runs through handleUserResponse, which saves the returned user.
     */
    public final void handleRequest(Either request, Function1 callback) {
        Intrinsics.checkNotNullParameter(request, "request");

        BodyProvider body;
        if (request instanceof Either.Left) {
            body = (BodyProvider) ((Either.Left) request).getValue();
        } else if (request instanceof Either.Right) {
            body = (BodyProvider) ((Either.Right) request).getValue();
        } else {
            throw new NoWhenBranchMatchedException();
        }

        SessionManager sessionManager = this;

        RequestQueue requestQueue = context.getRequestQueue();
        // The third argument is passed as null with mask 2, so the queue's default for that
        // parameter is used.
        RequestQueue.Defaults.sendWithCallbackDefault(
                requestQueue,
                body,
                null,
                response -> handleUserResponse(sessionManager, callback, response),
                2,
                null);
    }

    /**
     * Rebuilds the last saved user from preferences, returning null when caching is off, nothing
     * is saved, the saved text is empty or it is valid JSON but not an object.
     */
    public final Account2 getCachedUser() {
        JsonObject json;
        Logger4.debug("userFromCache: useCaching: " + context.getUseCaching());

        Account2 user = null;

        if (!context.getUseCaching()) {
            return user;
        }

        String savedUser = PreferenceStore.INSTANCE.getString("KEY_CURRENT_USER");

        if (savedUser == null) {
            return user;
        }

        if (savedUser.length() == 0) {
            return user;
        }

        // Gson's parseString throws on malformed JSON, so such text reaches the caller as an
        // exception, not a null result.
        JsonElement element = JsonParser.parseString(savedUser);
        if (!element.isJsonObject()) {
            Logger4.warning("Saved user is not in json object form.");
            return user;
        }

        json = element.getAsJsonObject();
        Intrinsics.checkNotNullExpressionValue(json, "elUser.asJsonObject");

        AppContext context = this.context;
        user = new Account2(context, json);

        return user;
    }

    @Override
    public boolean restoreCachedSession() {
        Logger4.debug("setUserInfoFromCache: useCaching: " + context.getUseCaching());

        Account2 user = getCachedUser();
        if (user == null) {
            return false;
        }

        this.context.setCurrentUser(user);

        PreferenceStore preferences = PreferenceStore.INSTANCE;
        String appInfoJson = preferences.getString("KEY_CURRENT_APP_INFO");
        if (appInfoJson != null && appInfoJson.length() != 0) {
            try {
                JsonObject json = JsonParser.parseString(appInfoJson).getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(json, "json");
                AppInfo appInfo = new AppInfo(json);
                this.context.setAppInfo(appInfo);
            } catch (Exception ex) {
                return false;
            }

        }

        // Unlike the app info block, a parse failure here is not caught and propagates to the
        // caller.
        String jsonConnectionConfig = preferences.getString("KEY_CONNECTION_CONFIG");
        if (jsonConnectionConfig != null && jsonConnectionConfig.length() != 0) {
            JsonElement element = JsonParser.parseString(jsonConnectionConfig);
            Intrinsics.checkNotNullExpressionValue(element, "parseString(jsonConnectionConfig)");
            ConnectionConfig cfg = new ConnectionConfig(element);

            this.context.setConnectionConfig(cfg);
        }

        return true;
    }

    @Override
    public void onLogin(LoginInfo loginInfo) {
        Intrinsics.checkNotNullParameter(loginInfo, "loginInfo");

        this.context.setCurrentUser(loginInfo.getUser());
        AppContext context = this.context;
        context.getConnectionConfig().update(loginInfo.getAppConfig());

        AppContext context1 = this.context;
        AppInfo oldAppInfo = context1.getAppInfo();
        AppInfo newAppInfo;
        // Existing app info is updated in place from the login config and reused; only when none
        // exists is the login's app info installed.
        if (oldAppInfo != null) {
            oldAppInfo.update(loginInfo.getAppConfig());
            newAppInfo = oldAppInfo;
        } else {
            newAppInfo = loginInfo.getAppInfo();
            this.context.setAppInfo(newAppInfo);
        }

        AppContext sessionContext = this.context;
        String token = loginInfo.getSessionKey();
        // A missing session key is stored as an empty string, so the context never holds null.
        if (token == null) {
            token = "";
        }

        sessionContext.setSessionKey(token);

        if (this.context.getUseCaching()) {
            PreferenceStore store = PreferenceStore.INSTANCE;

            JsonObject userJson = loginInfo.getUser().toJson();
            Intrinsics.checkNotNullExpressionValue(userJson, "loginInfo.user.toJson()");
            store.putString("KEY_CURRENT_USER", userJson.toString());

            JsonObject configJson = this.context.getConnectionConfig().toJson();
            Intrinsics.checkNotNullExpressionValue(configJson, "context.connectionConfig.toJson()");
            store.putString("KEY_CONNECTION_CONFIG", configJson.toString());

            // Written from newAppInfo, which is either the merged existing object or the login's
            // own, so the cache matches what the context now holds.
            JsonObject appJson = newAppInfo.getJson();
            Intrinsics.checkNotNullExpressionValue(appJson, "newAppInfo.json");
            store.putString("KEY_CURRENT_APP_INFO", appJson.toString());
        }

        // Offered to saveChangelogTimestamp, which keeps it only if it lowers the stored base.
        long dynChangelogTimestamp = this.context.getConnectionConfig().getChangelogTimestamp();
        this.saveChangelogTimestamp(dynChangelogTimestamp);

        this.getRequester().onLoginInfoChanged(loginInfo);
    }

    @Override
    public void onCommand(Command command) {
        Intrinsics.checkNotNullParameter(command, "command");
        Logger4.debug("onCommand(command: " + command + ")");

        if (command instanceof SessionCommand) {
            onSessionEvent((SessionCommand) command);
        } else if (command instanceof UsevRequest) {
            UsevRequest usev = (UsevRequest) command;
            if (usev.getPayloadHandler().getEventType() == FriendsEventType.FRIEND_DISCOVERED) {
                List friendList = usev.getPayloadHandler().getFriends();
                if (!friendList.isEmpty()) {
                    FriendsBroadcast broadcast = new FriendsBroadcast(friendList);
                    this.broadcaster.broadcast(broadcast);
                }
            }
        } else if (command instanceof TemplateUpdateCommand && this.accountState.updateFromJson(((TemplateUpdateCommand) command).getPayload())) {
            final class ConfigBroadcast extends Lambda implements Function1 {
                /**
                 * Sends each receiver the full unread counts, then the total and the per-type
                 * counts.
                 */
                public final void broadcastConfig(BroadcastReceiver2 $this$broadcast) {
                    Intrinsics.checkNotNullParameter($this$broadcast, "$this$broadcast");
                    $this$broadcast.onUnreadCountsChanged(accountState);
                    $this$broadcast.onTotalUnreadCountChanged(accountState.getAllCount(), accountState.getCustomTypeCounts());
                }

                public ConfigBroadcast() {
                    super(1);
                }

                @Override
                public Object invoke(Object o1) {
                    broadcastConfig((BroadcastReceiver2) o1);
                    return Unit.INSTANCE;
                }
            }

            ConfigBroadcast broadcast = new ConfigBroadcast();
            broadcaster.broadcast(broadcast);
        }
    }

    /**
     * Returns the broadcaster's listeners for the given flag, not friend data.
     */
    public List getFriendList(boolean syncDB) {
        return broadcaster.getListeners(syncDB);
    }

    public final Context getAppContext() {
        return applicationContext;
    }

    public final AppContext getContext() {
        return context;
    }

    public final Account2 getCurrentUser() {
        return context.getCurrentUser();
    }

    public final PushDeviceManager getRequester() {
        return (PushDeviceManager) requestSender.getValue();
    }

    public final UnreadCounts getAccountState() {
        return accountState;
    }

    /**
     * Login and reconnect both reload the changelog base timestamp; logout clears user
     * preferences, unread counts and the push requester's state; other session commands do
     * nothing.
     */
    public final void onSessionEvent(SessionCommand sessionEvent) {
        boolean isLogin = false;

        if (sessionEvent instanceof LoginCommand) {
            isLogin = true;
        }

        if (!isLogin) {
            boolean isReconnecting = sessionEvent instanceof ReconnectingCommand;
            if (!isReconnecting) {
                boolean autoLogout = sessionEvent instanceof LogoutCommand;
                if (autoLogout) {
                    UserLifecyclePreferences.INSTANCE.clearPreferences();
                    accountState.reset();
                    getRequester().reset();
                }

                return;
            }
        }

        loadChangelogTimestamp();
    }

    /**
     * A missing stored value becomes Long.MAX_VALUE, so the first positive timestamp offered to
     * saveChangelogTimestamp is always lower and gets kept.
     */
    public final void loadChangelogTimestamp() {
        long baseTs;

        PreferenceStore preferences = PreferenceStore.INSTANCE;
        Long valueChangelogTimestamp = preferences.getLong("KEY_CHANGELOG_BASE_TS");
        if (valueChangelogTimestamp != null) {
            baseTs = valueChangelogTimestamp;
        } else {
            baseTs = Long.MAX_VALUE;
        }

        context.setChangelogBaseTs(baseTs);
    }

    /**
     * Registers a push token for the current user; the three flags and the listener are passed on
     * to PushDeviceManager unchanged.
     */
    public final void sendRequestWithOptions(PushType type, String token, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function2 listener) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(token, "token");

        getRequester().registerToken(getCurrentUser(), type, token, firstFlag, secondFlag, thirdFlag, listener);
    }

    @Override
    public void addListenerUntyped(String key, Object listener, boolean flag) {
        registerListener(key, (BroadcastReceiver2) listener, flag);
    }

    /**
     * Keeps the smallest positive timestamp seen. With the base at Long.MAX_VALUE, 1000 is stored;
     * a later 2000 is ignored and 500 replaces it; 0 or a negative value never changes anything.
     */
    public final void saveChangelogTimestamp(long timestamp) {
        if (timestamp > 0 && timestamp < context.getChangelogBaseTs()) {
            context.setChangelogBaseTs(timestamp);

            PreferenceStore store = PreferenceStore.INSTANCE;
            store.putLong("KEY_CHANGELOG_BASE_TS", timestamp);
        }
    }
}
