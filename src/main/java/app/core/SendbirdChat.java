/*
 * Static entry point of the chat SDK. Initialization validates parameters, creates fresh executors
 * and queues the asynchronous construction of a SendbirdChatManager, with an optional local-cache
 * database setup behind it. The other static calls (connect, authenticate, push tokens, queries,
 * fetches, extensions) reach that manager through getChatMain, which waits for a pending init task
 * and throws if none produced a manager. Work moves across three single-thread executors.
 * webSocketExecutor handles the first hop off the caller, chatMainExecutor runs init, and
 * chatExecutor runs cache checks, database setup and the final connect and authenticate steps in
 * submission order. Shared static state is the manager, the isInitialized and
 * isDatabaseSetupFinished flags and two handler maps, and connect or authenticate must follow a
 * successful init call.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdInvalidArgumentsException;
import com.sendbird.android.exception.SendbirdMalformedDataException;
import com.sendbird.android.user.User;

import java.io.File;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import app.core.AE0;
import app.core.F40;
import app.core.Hc2;
import app.core.Ia1;
import app.core.Kd2;
import app.core.Kn4;
import app.core.Mn;
import app.core.On;
import app.core.Zk4;
import app.core.aM2;
import app.core.bM2;
import app.core.c6;
import app.core.cp1;
import app.core.ib2;
import app.core.l33;
import app.core.pe2;
import app.core.pp1;
import app.core.rl1;
import app.core.u40;
import app.core.wa1;

import org.conscrypt.Conscrypt;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all SDK state in static fields; the private constructor leaves `instance` as the only
 * object, and static methods reach instance methods such as requireChatMain through it.
 */
public final class SendbirdChat {

    /**
     * Set by initializeAsync once construction succeeds, and cleared by initWithParams before each
     * full re-init and by disposeChatMain; requireChatMain waits on chatMainExecutor while it is
     * null and isInitialized is true.
     */
    public static SendbirdChatManager chatMain;
    /**
     * Replaced on each full init; runs checkSqlcipherAndAppId, setupLocalCacheInternal and the
     * last connect and authenticate steps one at a time in submission order.
     */
    public static ExecutorService chatExecutor;

    /**
     * Set true by initWithParams before the async init runs; cleared by initializeAsync on failure
     * and by disposeChatMain, and connect and authenticate throw while it is false.
     */
    public static boolean isInitialized;
    /**
     * False while a database setup is pending, and set true when setupLocalCacheInternal ends
     * (success or failure) or at once when initializeAsync takes the branch without
     * setupLocalCache.
     */
    public static boolean isDatabaseSetupFinished;
    public static Runnable pendingTask;
    /**
     * Runs initializeAsync; requireChatMain also submits a no-op to it and waits, so that wait
     * ends only after init work queued earlier has run.
     */
    public static ExecutorService chatMainExecutor;
    /**
     * Passed through initParams.p when initializeAsync obtains the AuthMain; describes this SDK as
     * CHAT on ANDROID with the value of getSdkVersion.
     */
    public static final SdkInfo sdkInfo = new SdkInfo(SdkCategory.CHAT, Platform.ANDROID, getSdkVersion());

    /**
     * Created once when the class loads and never replaced by re-init, so entry points that hop
     * onto it keep a live executor across init calls.
     */
    public static final ExecutorService webSocketExecutor = ExecutorProvider.INSTANCE.newSingleThread("sbc_we");


    /**
     * Requires both flags, so with a pending database setup this reports false even though connect
     * and authenticate pass their own up-front check on isInitialized alone.
     */
    public static final boolean isInitialized() {
        return isInitialized && isDatabaseSetupFinished;
    }

    
    /**
     * Builds a new params object through rl1.b with the local cache config from
     * LocalCacheConfigCopier.copyOf, sets two further values on it with o and m taken from
     * initParams, and hands that object, not the caller's, to initWithParams. Being static
     * synchronized, it holds the class lock for the whole synchronous part of init.
     */
    public static final synchronized void initWithCopy(rl1 initParams, SendbirdConnectionCallback handler) {
        pp1.l(initParams, "initParams");
        pp1.l(handler, "handler");
        SendbirdChat sendbirdChat = instance;
        rl1 params = rl1.b(
                initParams,
                null,
                null,
                false,
                null,
                false,
                null,
                LocalCacheConfigCopier.copyOf(initParams.g()),
                false,
                191,
                null
        );
        params.o(initParams.i());
        params.m(initParams.c());
        sendbirdChat.initWithParams(params, handler);
    }

    /**
     * Forwards to the five-argument authenticate with AuthTokenType.SESSION_TOKEN, so it throws
     * when init has not started and reports an empty userId to the handler.
     */
    public static final synchronized void authenticate(String userId, String accessToken, String sessionToken, AuthResultHandler handler) {
        pp1.l(userId, "userId");
        authenticate(userId, accessToken, AuthTokenType.SESSION_TOKEN, sessionToken, handler);
    }

    /**
     * Checks the push payload in stages, and each failure sends a SendbirdMalformedDataException
     * to the handler when one is given and returns. Only a JSON "sendbird" string with a non-blank
     * channel.channel_url and a delivery receipt value reaches the network call. Example:
     * "sendbird" = {"channel":{"channel_url":"c1"},"message_id":7} gives channelUrl c1 and
     * messageId 7, and then depends on getReceiptValue.
     */
    public static final synchronized void markAsDelivered(Map data, ErrorListener handler) {
        pp1.l(data, "data");
        Logger5.debug(">> markAsDelivered(). data : " + data);
        if (!data.containsKey("sendbird")) {
            Logger5.verbose("Push notification payload does not contain sendbird payload.");
            if (handler != null) {
                FileUtils2.dispatch(handler, (it) -> {
                    it.onError(new SendbirdMalformedDataException("Push notification payload does not contain sendbird payload.", null, 2, null));
                    return Zk4.a;
                });
            }
            return;
        }

        JSONObject object;
        try {
            // A null value leaves object null, which falls into the not-JSON branch below.
            String payload = (String) data.get("sendbird");
            object = payload != null ? new JSONObject(payload) : null;
        } catch (JSONException error) {
            Logger5.logException(error);
            object = null;
        }

        if (object == null) {
            Logger5.warn("Push notification payload's 'sendbird' key is not in JSON format.");
            if (handler != null) {
                FileUtils2.dispatch(handler, (it) -> {
                    it.onError(new SendbirdMalformedDataException("Push notification payload's 'sendbird' key is not in JSON format.", null, 2, null));
                    return Zk4.a;
                });
            }
            return;
        }

        JSONObject channelObj = object.optJSONObject("channel");
        // optString gives an empty string when channel_url is absent, so the blank check below
        // rejects that case the same way as a missing channel object.
        String channelUrl = channelObj != null ? channelObj.optString("channel_url") : null;
        // optLong gives 0 when message_id is absent or not numeric, and the request is still sent
        // with that 0.
        long messageId = object.optLong("message_id");
        if (channelUrl != null && !StringUtils.isBlank(channelUrl)) {
            String tempSessionKey = MessageCache2.INSTANCE.getReceiptValue(object, ReceiptType.DELIVERY_RECEIPT);
            // A null receipt value for DELIVERY_RECEIPT ends the call with an error, and no
            // request is sent.
            if (tempSessionKey == null) {
                if (handler != null) {
                    FileUtils2.dispatch(handler, (it) -> {
                        it.onError(new SendbirdMalformedDataException("Can't use markAsDelivered() feature.", null, 2, null));
                        return Zk4.a;
                    });
                }
                return;
            }
            // Getting the manager, which may wait for init, and sending the request both happen on
            // webSocketExecutor instead of the caller's thread.
            ExecutorsKt.submitOrRun(webSocketExecutor, () -> markAsDeliveredAsync(handler, channelUrl, messageId, tempSessionKey));
            return;
        }

        Logger5.warn("'sendbird' object does not contain channelUrl. channelObj: " + channelObj);
        if (handler != null) {
            FileUtils2.dispatch(handler, (it) -> {
                it.onError(new SendbirdMalformedDataException("'sendbird' object does not contain channelUrl. channelObj: " + channelObj, null, 2, null));
                return Zk4.a;
            });
        }
    }

    // Bit 2 of the mask selects the default (null) handler.
    public static void markAsDeliveredWithDefaults(Map map, ErrorListener handler, int mask, Object unused) {
        markAsDelivered(map, (mask & 2) != 0 ? null : handler);
    }

    /**
     * Hops to webSocketExecutor; registerGcmTokenInternal fixes the type to GCM and passes false
     * for reset and for the router's fifth flag.
     */
    public static final void registerGcmToken(String gcmRegToken, boolean unique, PushTokenCallback handler) {
        pp1.l(gcmRegToken, "gcmRegToken");
        ExecutorsKt.submitOrRun(webSocketExecutor, () -> registerGcmTokenInternal(gcmRegToken, unique, handler));
    }

    /**
     * Delegates with nickname and profileUrl set to null.
     */
    public static final void connect(String userId, String accessToken, u40 handler) {
        pp1.l(userId, "userId");
        connect(userId, accessToken, null, null, handler);
    }

    public static final void addConnectionHandler(String identifier, ChannelHandlerBase handler) {
        pp1.l(identifier, "identifier");
        pp1.l(handler, "handler");
        Logger5.debug("id: " + identifier + ", handler: " + handler);
        // Empty identifiers are dropped silently; any other identifier goes through getChatMain,
        // which throws a RuntimeException when no manager exists.
        if (identifier.length() == 0) {
            return;
        }
        SendbirdChatManager chatMain = instance.getChatMain();
        chatMain.registerHandler(identifier, handler);
    }

    public static final ChannelHandlerBase getConnectionHandler(String identifier) {
        pp1.l(identifier, "identifier");
        // An empty identifier returns null without touching the manager; any other goes through
        // getChatMain and may wait for a pending init.
        if (identifier.length() == 0) {
            return null;
        }
        return instance.getChatMain().findEventHandler(identifier);
    }

    public static final void setLocalCacheEnabled(boolean enable) {
        SdkCore.INSTANCE.getLifecycleTracker().setEnabled(enable);
        // Example: enable=false turns the tracker off but sets queue tracking to true; enable=true
        // sets tracking to what the tracker reports right after being enabled.
        if (enable) {
            instance.getChatMainQueue().setTracking(SdkCore.INSTANCE.getLifecycleTracker().isEnabled());
        } else {
            instance.getChatMainQueue().setTracking(true);
        }
    }

    public static final User getCurrentUser() {
        // Any exception, including the not-initialized RuntimeException from requireChatMain,
        // becomes null, so this getter does not throw.
        try {
            return instance.getChatMain().getContext().getCurrentUser();
        } catch (Exception ignored) {
            return null;
        }
    }

    public static final ConnectionState2 getConnectionState() {
        try {
            // Reads the manager's getCurrentUser, typed as ConnectionState2 here; an unavailable
            // manager gives CLOSED instead of an exception.
            return instance.getChatMain().getCurrentUser();
        } catch (Exception ignored) {
            return ConnectionState2.CLOSED;
        }
    }

    public static final AppInfo2 getCurrentUserSettings() {
        // Unlike the two getters above, this one does not catch, so it throws when init produced
        // no manager.
        return instance.getChatMain().getContext().getLocalCache();
    }

    public static final void fetchUserSettings(c6 handler) {
        UserSettingsRequest request = new UserSettingsRequest();
        // The reply comes back asynchronously from the AuthMain request queue and is routed to
        // handleUserSettingsResponse.
        MessageChannel.Defaults.sendWithCallbackDefault$default(
                instance.getChatMainQueue().getRequestQueue(),
                request,
                null,
                (response) -> handleUserSettingsResponse(handler, response),
                2,
                null
        );
    }

    public static final void handleUserSettingsResponse(c6 handler, ApiResult2 response) {
        pp1.l(response, "response");
        // A success wraps the JSON in UserSettings with a null error, a FetchError passes its
        // exception with a null result, and any other response type triggers no callback.
        if (response instanceof ApiResult2.FetchSuccess) {
            FileUtils2.dispatch(handler, (it) -> {
                it.a(new UserSettings((JsonObject) ((ApiResult2.FetchSuccess) response).getData()), null);
                return Zk4.a;
            });
        } else if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(handler, (it) -> {
                it.a(null, ((ApiResult2.FetchError) response).getError());
                return Zk4.a;
            });
        }
    }

    public static final long getDatabaseSize(Context context) {
        pp1.l(context, "context");
        // Delegates to DatabaseCleaner without going through getChatMain, so it works before init.
        return DatabaseCleaner.instance.getDatabaseSize(context);
    }

    public static final ib2 createUserListQuery(MessageCollectionParams params) {
        pp1.l(params, "params");
        // The result is a message collection from the manager, not a user query: the caller's
        // params are rebuilt through copyWithDefaults with the message list params passed through
        // Hc2.w, and the handler is set again on the rebuilt object.
        MessageCollectionParams defaults = MessageCollectionParams.copyWithDefaults(
                params,
                null,
                Hc2.w(params.getMessageListParams(), 0, 0, null, null, null, null, false, false, null, null, false, 1023, null),
                0L,
                null,
                13,
                null
        );
        defaults.setHandler(params.getHandler());
        return instance.getChatMain().createMessageCollection(defaults);
    }

    public static final UserListQuery createChannelListQuery(UserListQueryParams params) {
        pp1.l(params, "params");
        // Builds a UserListQuery bound to the manager's context, from params rebuilt through
        // copyWithDefaults.
        return new UserListQuery(instance.getChatMain().getContext(), UserListQueryParams.copyWithDefaults(params, null, null, null, 0, 15, null));
    }

    public static final Ia1 createChannelFromParams(GroupChannelCollectionParams params) {
        pp1.l(params, "params");
        SendbirdChatManager chatMain = instance.getChatMain();
        // The enabled flag is copied onto the rebuilt params after copyWithDefaults, and the
        // manager then creates its previous collection from them.
        GroupChannelCollectionParams collectionParams = GroupChannelCollectionParams.copyWithDefaults(params, null, null, 3, null);
        collectionParams.setEnabled(params.isEnabled());
        return chatMain.createPreviousCollection(collectionParams);
    }

    public static final Mn createBannedUserQuery(On params) {
        pp1.l(params, "params");
        // Query objects below take the manager's context, so each builder throws when init
        // produced no manager.
        return new Mn(instance.getChatMain().getContext(), On.b(params, null, null, 0, 7, null));
    }

    public static final aM2 createMutedUserQuery(bM2 params) {
        pp1.l(params, "params");
        return new aM2(instance.getChatMain().getContext(), bM2.b(params, null, 0, 3, null));
    }

    public static final Kd2 createGroupChannelQuery(GroupChannelQueryParams params) {
        pp1.l(params, "params");
        SendbirdChat instance2 = instance;
        // Unlike the other query builders, this one also receives the manager's local cache.
        return new Kd2(instance2.getChatMain().getContext(), instance2.getChatMain().getLocalCache(), GroupChannelQueryParams.copyWithDefaults(params, null, false, false, 0, 0L, 0L, null, null, null, false, null, 2047, null));
    }

    public static final ChannelQuery createMessageListQuery(ChannelQueryParams params) {
        pp1.l(params, "params");
        return new ChannelQuery(instance.getChatMain().getContext(), ChannelQueryParams.copyWithDefaults(params, null, null, 0, 7, null));
    }

    public static final PagedListQuery createPagedListQuery(PagedListQueryParams params) {
        pp1.l(params, "params");
        return new PagedListQuery(instance.getChatMain().getContext(), PagedListQueryParams.copyWithDefaults(params, null, null, 0, 7, null));
    }

    public static final void runWhenReady(ReadyListener listener) {
        // The manager decides when the callback runs; notifyReady then dispatches onReady through
        // FileUtils2.
        instance.getChatMain().runWhenReady(() -> notifyReady(listener));
    }

    public static final void notifyReady(ReadyListener listener) {
        FileUtils2.dispatch(listener, (it) -> {
            it.onReady();
            return Zk4.a;
        });
    }

    public static final void fetchSessionInfo(SessionInfoCallback callback) {
        SessionInfoRequest request = new SessionInfoRequest();
        // Same request pattern as fetchUserSettings; the reply is routed to
        // handleSessionInfoResponse.
        MessageChannel.Defaults.sendWithCallbackDefault$default(
                instance.getChatMainQueue().getRequestQueue(),
                request,
                null,
                (response) -> handleSessionInfoResponse(callback, response),
                2,
                null
        );
    }

    public static final void handleSessionInfoResponse(SessionInfoCallback callback, ApiResult2 response) {
        pp1.l(response, "response");
        // A success wraps the JSON in SessionInfo, a FetchError passes only its exception, and
        // other response types produce no callback.
        if (response instanceof ApiResult2.FetchSuccess) {
            FileUtils2.dispatch(callback, (it) -> {
                it.onResult(new SessionInfo((JsonObject) ((ApiResult2.FetchSuccess) response).getData()), null);
                return Zk4.a;
            });
        } else if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(callback, (it) -> {
                it.onResult(null, ((ApiResult2.FetchError) response).getError());
                return Zk4.a;
            });
        }
    }

    public static final void fetchTemplates(String key, pe2 params, ChannelErrorHandler handler) {
        pp1.l(params, "params");
        // Only params is checked up front; key goes unchanged into TemplateListRequest.
        TemplateListRequest request = new TemplateListRequest(key, params);
        MessageChannel.Defaults.sendWithCallbackDefault$default(
                instance.getChatMainQueue().getRequestQueue(),
                request,
                null,
                (response) -> handleTemplatesResponse(handler, response),
                2,
                null
        );
    }

    public static final void handleTemplatesResponse(ChannelErrorHandler handler, ApiResult2 response) {
        pp1.l(response, "response");
        // On success this reads "next" and "has_more" (default false) and turns each element of
        // "templates" (an empty array when absent) into a MessageTemplate2 from its JSON text. The
        // ChannelHandle holding these three goes to the handler's onError with a null error, and a
        // FetchError sends a null result with its exception.
        if (response instanceof ApiResult2.FetchSuccess) {
            JsonObject object = (JsonObject) ((ApiResult2.FetchSuccess) response).getData();
            String next = JsonUtils2.getString(object, "next");
            boolean hasMore = JsonUtils2.getBoolean(object, "has_more", false);
            Iterable templates = JsonUtils2.getArray(object, "templates", new JsonArray());
            List list = new ArrayList(CollectionUtils2.capacityOf(templates, 10));
            for (Object element : templates) {
                String json = ((JsonElement) element).toString();
                pp1.k(json, "it.toString()");
                list.add(new MessageTemplate2(json));
            }

            FileUtils2.dispatch(handler, (it) -> {
                it.onError(new ChannelHandle(hasMore, next, list), null);
                return Zk4.a;
            });

        } else if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(handler, (it) -> {
                it.onError(null, ((ApiResult2.FetchError) response).getError());
                return Zk4.a;
            });
        }
    }

    public static final void fetchMessageList(String channelUrl, MessageListQueryParams params, MessageListCallback handler) {
        pp1.l(params, "params");
        // Params are rebuilt through copyWithDefaults before being placed in MessageListRequest
        // for channelUrl.
        MessageListRequest request = new MessageListRequest(channelUrl, MessageListQueryParams.copyWithDefaults(params, false, null, 0, 7, null));
        MessageChannel.Defaults.sendWithCallbackDefault$default(
                instance.getChatMainQueue().getRequestQueue(),
                request,
                null,
                (response) -> handleMessageListResponse(handler, response),
                2,
                null
        );
    }

    public static final void handleMessageListResponse(MessageListCallback handler, ApiResult2 response) {
        pp1.l(response, "response");
        if (response instanceof ApiResult2.FetchSuccess) {
            JsonObject object = (JsonObject) ((ApiResult2.FetchSuccess) response).getData();
            String next = JsonUtils2.getString(object, "next");
            boolean hasMore = JsonUtils2.getBoolean(object, "has_more", false);
            // The paging fields are removed before MessageListResult is built, so the result sees
            // only the remaining fields and the paging values travel as separate arguments.
            object.remove("next");
            object.remove("has_more");

            final MessageListResult result = new MessageListResult(object);

            FileUtils2.dispatch(handler, (it) -> {
                it.onResult(result, hasMore, next, null);
                return Zk4.a;
            });
        } else if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(handler, (it) -> {
                // On error the handler gets a null result, hasMore false and a null next along
                // with the exception.
                it.onResult(null, false, null, ((ApiResult2.FetchError) response).getError());
                return Zk4.a;
            });
        }
    }

    public static final String getSdkVersion() {
        // Also read while the class initializes, to build sdkInfo, so it must not depend on other
        // static state.
        return "4.27.3";
    }

    public static final int getUnreadCount() {
        // Goes through getChatMainQueue and so through getChatMain; this throws when init produced
        // no manager.
        return instance.getChatMainQueue().getCommandRouter().getUnreadCounter().getCount();
    }

    public static final void fetchSuperChannelUnread(SuperChannelUnreadParams params, SuperChannelUnreadCallback handler) {
        pp1.l(params, "params");
        final SuperChannelUnreadParams unreadParams = SuperChannelUnreadParams.copyWithDefaults(params, null, null, 3, null);
        // Example: a filter not in getSupportedFilters sends (0, 0,
        // SendbirdInvalidArgumentsException) to the handler, and no request is made.
        if (!SuperChannelFilterRegistry.getSupportedFilters().contains(unreadParams.getFilter())) {
            FileUtils2.dispatch(handler, (it) -> {
                SendbirdInvalidArgumentsException e = new SendbirdInvalidArgumentsException("SuperChannelFilter (" + unreadParams.getFilter() + ") is not supported. Only supports " + SuperChannelFilterRegistry.getSupportedFilters(), null, 2, null);
                Logger5.warn(e.getMessage());
                it.onResult(0, 0, e);
                return Zk4.a;
            });
            return;
        }

        SendbirdChat instance2 = instance;
        // The session token from getAccessToken is read here, when the request is built.
        GroupChannelUnreadCountRequest request = new GroupChannelUnreadCountRequest(instance2.getChatMain().getContext(), unreadParams, instance2.getAccessToken());
        MessageChannel.Defaults.sendWithCallbackDefault$default(
                instance2.getChatMainQueue().getRequestQueue(),
                request,
                null,
                (response) -> handleSuperChannelUnreadResponse(handler, response),
                2,
                null
        );
    }

    public static final void handleSuperChannelUnreadResponse(SuperChannelUnreadCallback handler, ApiResult2 response) {
        pp1.l(response, "response");
        if (response instanceof ApiResult2.FetchSuccess) {
            // A missing "unread_count" or "unread_feed_count" defaults to 0, so a success with
            // neither field reports 0 and 0 with a null error.
            int unreadCount = JsonUtils2.getInt((JsonObject) ((ApiResult2.FetchSuccess) response).getData(), "unread_count", 0);
            int unreadFeedCount = JsonUtils2.getInt((JsonObject) ((ApiResult2.FetchSuccess) response).getData(), "unread_feed_count", 0);
            FileUtils2.dispatch(handler, (it) -> {
                it.onResult(unreadCount, unreadFeedCount, null);
                return Zk4.a;
            });

        } else if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(handler, (it) -> {
                it.onResult(0, 0, ((ApiResult2.FetchError) response).getError());
                return Zk4.a;
            });
        }
    }

    public static final void fetchUikitConfiguration(UikitConfigCallback handler) {
        SendbirdChat sendbirdChat = instance;
        // The request is built before the UIKit check, so getChatMain runs, and can throw, even
        // when the check fails.
        UikitConfigRequest request = new UikitConfigRequest(sendbirdChat.getChatMain().getContext().getAppId());
        // Only entries that addExtension has already written on webSocketExecutor are visible
        // here; without a UIKit entry the handler gets error 800111 and no request is sent.
        if (!sendbirdChat.getChatMain().getContext().getExtensionVersions().containsKey(ExtensionKind.UIKit)) {
            FileUtils2.dispatch(handler, (it) -> {
                it.a(null, new SendbirdException("This configuration is only supported to UIKit users.", 800111));
                return Zk4.a;
            });
            return;
        }
        MessageChannel.Defaults.sendWithCallbackDefault$default(
                sendbirdChat.getChatMainQueue().getRequestQueue(),
                request,
                null,
                (response) -> handleUikitConfigurationResponse(handler, response),
                2,
                null
        );
    }

    public static final void handleUikitConfigurationResponse(UikitConfigCallback handler, ApiResult2 response) {
        pp1.l(response, "response");
        // A success builds UikitConfiguration from the whole data object; a FetchError passes its
        // exception, and other response types produce no callback.
        if (response instanceof ApiResult2.FetchSuccess) {
            JsonObject data = (JsonObject) ((ApiResult2.FetchSuccess) response).getData();
            JsonUtils2.getLong(data, "updated_at", 0L);
            FileUtils2.dispatch(handler, (it) -> {
                it.a(new UikitConfiguration(data), null);
                return Zk4.a;
            });
            return;
        }
        if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(handler, (it) -> {
                it.a(null, ((ApiResult2.FetchError) response).getError());
                return Zk4.a;
            });
        }
    }

    public static final void registerPushToken(l33 type, String token, boolean unique, boolean reset, PushTokenCallback handler) {
        pp1.l(type, "type");
        pp1.l(token, "token");
        // Hops to webSocketExecutor; registerPushTokenInternal passes unique and reset through and
        // sets the router's fifth flag to true, unlike the GCM-only variant.
        ExecutorsKt.submitOrRun(webSocketExecutor, () -> registerPushTokenInternal(type, token, unique, reset, handler));
    }

    public static final Zk4 registerPushTokenInternal(l33 type, String token, boolean unique, boolean reset, final PushTokenCallback handler) {
        // The router callback's status is mapped by StatusMapperKt.toStatus and dispatched to the
        // handler together with the router's exception.
        instance.getChatMainQueue().getCommandRouter().registerPushToken(
                PushTokenMapper.toRouterType(type),
                token,
                unique,
                reset,
                true,
                (status, e) -> {
                    FileUtils2.dispatch(
                            handler,
                            (it) -> {
                                it.onResult(StatusMapperKt.toStatus(status), e);
                                return Zk4.a;
                            }
                    );
                    return Zk4.a;
                }
        );
        return Zk4.a;
    }

    public static final void registerGcmTokenNoPayload(String gcmRegToken, ErrorListener callback) {
        pp1.l(gcmRegToken, "gcmRegToken");
        // Despite the name, this unregisters the given token as a GCM token on the command router
        // and passes only the router's exception, which may be null, to the callback.
        instance.getChatMainQueue().getCommandRouter().unregisterPushToken(
                PushTokenMapper.toRouterType(l33.GCM),
                gcmRegToken,
                (e) -> {
                    FileUtils2.dispatch(callback, (it) -> {
                        it.onError(e);
                        return Zk4.a;
                    });
                    return Zk4.a;
                }
        );
    }

    public static final void sendFileMessageRequest(UserMessageParams params, ErrorListener callback) {
        pp1.l(params, "params");
        // This updates the current user's profile rather than sending a message. An AE0.b image
        // puts its File into UserProfileFileUpdate, and anything else puts the image's string, or
        // null, into UserProfileUpdate; each is wrapped in the matching AE0 variant.
        AE0 profileImage = params.getProfileImage();
        AE0 request;
        if (profileImage instanceof AE0.b) {
            // getCurrentUser returns null instead of throwing, so the extra user value becomes
            // null; the updateUserProfile call below still goes through getChatMain.
            User user = getCurrentUser();
            request = new AE0.b(new UserProfileFileUpdate(params.getNickname(), (File) ((AE0.b) profileImage).c(), user != null ? user.n() : null));
        } else {
            User user = getCurrentUser();
            request = new AE0.a(new UserProfileUpdate(params.getNickname(), profileImage != null ? (String) profileImage.a() : null, null, user != null ? user.n() : null));
        }

        // The router's exception, possibly null, is dispatched to the callback as the only result.
        instance.getChatMainQueue().getCommandRouter().updateUserProfile(request, (e) -> {
            FileUtils2.dispatch(callback, (it) -> {
                it.onError(e);
                return Zk4.a;
            });
            return Zk4.a;
        });
    }

    public static final void addGroupChannelHandler(String identifier, Kn4 handler) {
        pp1.l(identifier, "identifier");
        pp1.l(handler, "handler");
        // Empty identifiers are dropped before anything is stored or registered.
        if (identifier.length() == 0) {
            return;
        }
        // The handler is stored before router registration; a repeat identifier replaces the
        // earlier map entry.
        groupChannelHandlers.put(identifier, handler);
        // The router gets an adapter that turns its three events into calls on the stored handler,
        // each dispatched through FileUtils2.
        ListenerRegistry2.Defaults.registerWithDefaults(
                instance.getChatMainQueue().getCommandRouter(),
                identifier,
                new BroadcastReceiver2() {

                    @Override
                    public void onTotalCount(int count, Map totalCountByCustomType) {
                        pp1.l(totalCountByCustomType, "totalCountByCustomType");
                        FileUtils2.dispatch(handler, (it) -> {
                            it.b(count, totalCountByCustomType);
                            return Zk4.a;
                        });

                    }

                    @Override
                    public void onUsers(List users) {
                        pp1.l(users, "users");
                        List convertedUsers = new ArrayList(CollectionUtils2.capacityOf(users, 10));
                        // Each item is cast to Account2 and converted with UserMapper.toUser
                        // before the list is dispatched.
                        for (Object item : users) {
                            convertedUsers.add(UserMapper.toUser((Account2) item));
                        }

                        FileUtils2.dispatch(handler, (it) -> {
                            it.a(convertedUsers);
                            return Zk4.a;
                        });

                    }

                    @Override
                    public void onUnreadCount(UnreadCounts unreadMessageCount) {
                        pp1.l(unreadMessageCount, "unreadMessageCount");
                        FileUtils2.dispatch(handler, (it) -> {
                            // The unread counts are converted with ParamsConvertersKt.toParams
                            // before reaching the handler.
                            it.c(ParamsConvertersKt.toParams(unreadMessageCount));
                            return Zk4.a;
                        });

                    }
                },
                false,
                4,
                null
        );
    }

    public static final void addOpenChannelHandler(String identifier, F40 handler) {
        pp1.l(identifier, "identifier");
        pp1.l(handler, "handler");
        Logger5.debug("id: " + identifier + ", handler: " + handler);
        if (identifier.length() == 0) {
            return;
        }
        // Kept in openChannelHandlers so that removeOpenChannelHandler can return the same object;
        // the router receives the actions built by createChannelActions.
        openChannelHandlers.put(identifier, handler);
        SendbirdChat instance2 = instance;
        instance2.getChatMainQueue().registerHandler(identifier, ChannelActionsKt.createChannelActions(handler), false);
    }

    public static final F40 removeOpenChannelHandler(String identifier) {
        pp1.l(identifier, "identifier");
        if (identifier.length() == 0) {
            return null;
        }
        // The handler is unregistered from the router. The returned handler comes from
        // openChannelHandlers only.
        instance.getChatMainQueue().getHandlerRegistry().removeHandler(identifier);
        return (F40) openChannelHandlers.remove(identifier);
    }

    public static final void addExtension(String key, String version) {
        pp1.l(key, "key");
        pp1.l(version, "version");
        // Empty key or version is ignored silently, and so is any key that ExtensionKind.from maps
        // to None.
        if (key.length() == 0) {
            return;
        }
        if (version.length() == 0) {
            return;
        }
        ExtensionKind kind = ExtensionKind.Companion.from(key);
        if (kind != ExtensionKind.None) {
            // The write happens later on webSocketExecutor and calls getChatMain there, so it can
            // wait for a pending init; fetchUikitConfiguration sees the entry only after this task
            // ran.
            webSocketExecutor.submit(() -> {
                putExtensionVersion(kind, version);
            });
        }
    }

    public static final void putExtensionVersion(ExtensionKind kind, String version) {
        instance.getChatMain().getContext().getExtensionVersions().put(kind, version);
    }

    /**
     * Returns false and stores nothing when the list is empty, holds an invalid SdkInfo, or any
     * custom data key or value contains '&' or '='. Otherwise it schedules putExtensions on
     * webSocketExecutor and returns true before anything is stored.
     */
    public static final boolean addExtensions(List extensions, Map customData) {
        pp1.l(extensions, "extensions");
        boolean hasInvalid = false;
        for (Object item : extensions) {
            if (!((SdkInfo) item).isValid()) {
                hasInvalid = true;
                break;
            }
        }
        // Example: an empty list makes this true while firstInvalid stays null, so the warning
        // reads "Invalid SDK version (null)".
        if (extensions.isEmpty() | hasInvalid) {
            SdkInfo firstInvalid = null;
            for (Object item : extensions) {
                if (!((SdkInfo) item).isValid()) {
                    firstInvalid = (SdkInfo) item;
                    break;
                }
            }
            Logger5.warn(new StringBuilder().append("Invalid SDK version (")
                    .append(firstInvalid != null ? firstInvalid.getVersion() : null).append(')').toString());
            return false;
        }
        // Keys and values of the custom data may not contain '&' or '='.
        if (customData != null && !customData.isEmpty()) {
            for (Object item : customData.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                // Keys and values are cast to CharSequence and matched one entry at a time; for
                // example, key "a=b" rejects the whole call even if other entries are fine.
                if (new RegexMatcher("[&=]").containsMatch((CharSequence) entry.getKey())
                        || new RegexMatcher("[&=]").containsMatch((CharSequence) entry.getValue())) {
                    Logger5.warn("customData's key, value should not co ntain \"&\" or \"=\".");
                    return false;
                }
            }
        }
        webSocketExecutor.submit(() -> {
            putExtensions(extensions, customData);
        });
        return true;
    }

    public static final void putExtensions(List extensions, Map customData) {
        // Adds one pair per SdkInfo, keyed by its category, into the registry's extension map,
        // which runs through getChatMain on webSocketExecutor.
        ExtensionRegistry registry = instance.getChatMain().getContext().getExtensionRegistry();
        Map registered = registry.getExtensions();
        Collection pairs = new ArrayList(CollectionUtils2.capacityOf(extensions, 10));
        for (Object item : extensions) {
            SdkInfo info = (SdkInfo) item;
            pairs.add(PairFactory.of(info.getCategory(), info));
        }
        MapHelpers.putAllPairs(registered, pairs);
        // A null customData adds an empty map, which leaves previously stored custom data in
        // place.
        registry.getCustomData().putAll(customData == null ? MapHelpers.emptyMapOf() : customData);
    }

    /**
     * Inserts Conscrypt at position 1, the most preferred security provider;
     * Security.insertProviderAt returns -1 when it is already installed, and that result is only
     * logged. Missing Conscrypt classes raise NoClassDefFoundError, which is warned about only
     * below API 29, while any other Throwable is warned about at every API level. The call runs in
     * a task started by initWithParams.
     */
    public final void initConscrypt() {
        Logger5.verbose("initConscrypt");
        try {
            int index = Security.insertProviderAt(Conscrypt.newProvider(), 1);
            Logger5.verbose("conscrypt inserted at " + index);
        } catch (NoClassDefFoundError error) {
            if (Build.VERSION.SDK_INT < 29) {
                Logger5.warn("[SendbirdChat] Couldn't locate conscrypt dependency from your build.gradle. If this is intended, you can safely ignore this log.\nDetail error = " + Log.getStackTraceString(error));
            }
        } catch (Throwable throwable) {
            Logger5.warn("[SendbirdChat] TLS 1.3 might be disabled for some unknown reason. If this is intended, you can safely ignore this log.\nDetailed error = " + Log.getStackTraceString(throwable));
        }

    }

    /**
     * Returns false only for a blank initParams.d(), after dispatching the error. A matching
     * existing session is updated in place and true is returned at once. Otherwise old executors
     * are drained, state is reset, the stores are set up with the application context and
     * initializeAsync is queued; true then means init has started, and the outcome arrives later
     * through connectionCallback.
     */
    public final boolean initWithParams(rl1 initParams, SendbirdConnectionCallback connectionCallback) {

        Logger5 logger = Logger5.INSTANCE;
        // The level is replaced, and the change reported as an event, only when the current
        // level's order is above DEV's.
        if (logger.getLevel().getOrder() > cp1.DEV.getOrder()) {
            logger.setLevel(initParams.h());
            LogEvent logEvent = LogEventFactory.createEvent(initParams.h());
            SdkCore.INSTANCE.reportEvent(logEvent);
        }

        Logger5.info("init: " + initParams);
        StartupChecks.run();
        if (StringUtils.isBlank(initParams.d())) {
            Logger5.error("App ID should contain a valid value.");
            // Example: a blank d() sends SendbirdInvalidArgumentsException to onError and leaves
            // isInitialized and the executors as they were.
            FileUtils2.dispatch(connectionCallback, (it) -> {
                SendbirdInvalidArgumentsException e = new SendbirdInvalidArgumentsException("App ID should contain a valid value.", null, 2, null);
                Logger5.warn(e.getMessage());
                connectionCallback.onError(e);
                return Zk4.a;
            });
            return false;
        } else {
            final SendbirdChatManager existingChat = SendbirdChat.chatMain;
            Logger5.verbose("previous chatMain exists: " + (existingChat != null));
            if (existingChat != null) {
                SessionState2 session = existingChat.getContext();
                // With matching params the manager, database and executors are kept; only the
                // params, the device id and, when l() holds, the foreground signal are refreshed.
                if (session != null && session.matches(initParams)) {
                    Logger5.verbose("same init. isDbOpened = " + existingChat.getDatabase().isOpened() + ", isDatabaseSetupFinished = " + isDatabaseSetupFinished);
                    existingChat.getContext().updateParams(initParams);
                    existingChat.getContext().getAuthMain().setDeviceId(initParams.e());
                    if (initParams.l()) {
                        SdkCore.INSTANCE.getLifecycleTracker().notifyForeground();
                    }

                    // While a database setup is still pending, the success callback is queued on
                    // the single-thread chatExecutor, so it runs after the setup task queued there
                    // before it.
                    if (initParams.j() && !isDatabaseSetupFinished) {
                        ExecutorService localChatExecutor = chatExecutor;
                        if (localChatExecutor != null) {
                            ExecutorsKt.submitOrRun(
                                    localChatExecutor,
                                    () -> notifyInitSuccess(connectionCallback)
                            );
                        }

                        return true;
                    } else {
                        // Setup done, or the non-j() path: success is dispatched right away.
                        FileUtils2.dispatch(connectionCallback, (it) -> {
                            connectionCallback.onSuccess();
                            return Zk4.a;
                        });
                        return true;
                    }
                }
            }

            // Both old executors are shut down and awaited before being replaced, so tasks from an
            // earlier init can finish before the state below is reset.
            ExecutorService localChatMainExecutor = chatMainExecutor;
            if (localChatMainExecutor != null) {
                ExecutorsKt.shutdownAndAwaitWithDefaults(localChatMainExecutor, 0L, 1, null);
            }

            ExecutorService localChatRequestExecutor = chatExecutor;
            if (localChatRequestExecutor != null) {
                ExecutorsKt.shutdownAndAwaitWithDefaults(localChatRequestExecutor, 0L, 1, null);
            }

            // Cleared before the new task is queued, so requireChatMain waits for initializeAsync
            // instead of returning the previous manager.
            chatMain = null;
            ExecutorProvider executorProvider = ExecutorProvider.INSTANCE;
            // The millisecond suffix gives each init's threads distinct names.
            chatMainExecutor = executorProvider.newSingleThread("sbc_cmce_" + System.currentTimeMillis());
            chatExecutor = executorProvider.newSingleThread("sbc_ce_" + System.currentTimeMillis());
            TaskRunner.startWithDefaults$default(false, false, null, null, 0, () -> {
                instance.initConscrypt();
                return Zk4.a;
            }, 31, null);
            Context context = initParams.f();
            // SdkCore is shut down for this context before the stores are set up and before
            // initializeAsync registers the lifecycle again.
            SdkCore.shutdownWithDefaults(SdkCore.INSTANCE, context, false, 2, null);
            PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
            Context applicationContext = context.getApplicationContext();
            pp1.k(applicationContext, "context.applicationContext");
            preferenceStore.initialize(applicationContext);
            UserLifecyclePreferences lifecyclePreferences = UserLifecyclePreferences.INSTANCE;
            Context applicationContext2 = context.getApplicationContext();
            pp1.k(applicationContext2, "context.applicationContext");
            lifecyclePreferences.initialize(applicationContext2);
            ConfigStore configStore = ConfigStore.INSTANCE;
            Context applicationContext3 = context.getApplicationContext();
            pp1.k(applicationContext3, "context.applicationContext");
            configStore.initialize(applicationContext3);
            // When initParams.j() holds, the branch that later runs setupLocalCache, the flag
            // drops so that isInitialized() reports false until that setup ends.
            if (initParams.j()) {
                isDatabaseSetupFinished = false;
            }

            // Set before the task below is queued, so a failure in it clears the flag afterwards.
            // Callers that pass this check then wait in requireChatMain for chatMain to appear.
            isInitialized = true;
            // The previous manager, captured as existingChat, is destroyed inside the queued task
            // rather than on the caller's thread.
            ExecutorsKt.submitOrRun(
                    chatMainExecutor,
                    () -> initializeAsync(existingChat, context, initParams, connectionCallback)
            );
            return true;
        }
    }


    /**
     * Runs on chatMainExecutor. It destroys any previous manager with CacheMode.DB_AND_MEMORY,
     * registers the lifecycle, stores a non-null api host under KEY_CURRENT_API_HOST, then builds
     * the manager from an AuthMain obtained through SdkCore. A failure clears isInitialized,
     * reports the error and shuts both executors down.
     */
    public static final Zk4 initializeAsync(
            SendbirdChatManager existingChat,
            Context context,
            rl1 initParams,
            SendbirdConnectionCallback connectionCallback
    ) {

        if (existingChat != null) {
            existingChat.destroy(CacheMode.DB_AND_MEMORY);
        }

        SdkCore.INSTANCE.registerLifecycle(context);
        String apiHost = initParams.c();
        if (apiHost != null) {
            ConfigStore.INSTANCE.putString("KEY_CURRENT_API_HOST", apiHost);
        }

        SendbirdChatManager main;
        try {
            AuthMain authMain = SdkCore.INSTANCE.getOrCreate(initParams.p(sdkInfo));
            main = initParams.i().b(initParams, authMain);
        } catch (Throwable th) {
            isInitialized = false;
            SendbirdException e;
            // Example: an UnsatisfiedLinkError becomes code 800701 with a message naming
            // sqlcipher, and any other Throwable becomes 800103 with its text.
            if (th instanceof UnsatisfiedLinkError) {
                e = new SendbirdException("There's no sqlcipher dependencies. " + th.getMessage(), th, 800701);
            } else {
                e = new SendbirdException("SendbirdChatMain initialize failed. " + th + " " + th.getMessage() + "}", th, 800103);
            }

            Logger5.logError(e);
            FileUtils2.dispatch(connectionCallback, (it) -> {
                it.onError(e);
                return Zk4.a;
            });

            ExecutorService localChatMainExecutor = chatMainExecutor;
            if (localChatMainExecutor != null) {
                // This task itself runs on chatMainExecutor, so shutdown lets it finish while
                // refusing new tasks; chatExecutor uses shutdownNow, so its pending tasks are not
                // run.
                localChatMainExecutor.shutdown();
            }

            ExecutorService localChatRequestExecutor = chatExecutor;
            if (localChatRequestExecutor != null) {
                localChatRequestExecutor.shutdownNow();
            }

            return Zk4.a;
        }

        // The manager is published only after successful construction, so requireChatMain sees
        // either null or a complete manager.
        chatMain = main;
        if (initParams.l()) {
            SdkCore.INSTANCE.getLifecycleTracker().notifyForeground();
        }

        if (initParams.j()) {
            // Both tasks land on the single-thread chatExecutor: checkSqlcipherAndAppId is queued
            // first and setupLocalCache queues the database setup after it, so stale caches are
            // cleared before the database is attached.
            ExecutorsKt.submitOrRun(chatExecutor, () -> {
                return checkSqlcipherAndAppId(initParams, main);
            });
            instance.setupLocalCache(main, context, initParams.d(), connectionCallback);
        } else {
            // Without the setup path, the flag is set at once and old cached data is cleared in
            // the background; success is dispatched without waiting for that clearing.
            isDatabaseSetupFinished = true;
            ExecutorsKt.submitOrRun(chatExecutor, () -> {
                return clearCacheAndDeleteDb(context, main);
            });

            FileUtils2.dispatch(connectionCallback, (it) -> {
                it.onSuccess();
                return Zk4.a;
            });
        }

        return Zk4.a;
    }

    /**
     * Compares the stored KEY_SQLCIPHER_ENABLED flag and KEY_CURRENT_APPID against the current
     * params; setupLocalCacheInternal writes both only after a successful setup, so on a first run
     * neither branch clears anything. Example: a stored app id "A" against a current d() of "B",
     * while setup is pending, clears cached data through clearCachedDataBlocking.
     */
    public static final Zk4 checkSqlcipherAndAppId(rl1 initParams, SendbirdChatManager main) {
        ConfigStore configStore = ConfigStore.INSTANCE;
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        configStore.attachPreferences(preferenceStore);
        // Same expression that setupLocalCacheInternal stores, so the two values can be compared.
        boolean useSqlcipher = initParams.g().g() != null;
        Boolean savedSqlcipher = configStore.getBoolean("KEY_SQLCIPHER_ENABLED");
        if (savedSqlcipher != null && !pp1.g(useSqlcipher, savedSqlcipher)) {
            Logger5.info("SqlcipherConfig has changed. Use sqlcipher:" + savedSqlcipher + " -> " + useSqlcipher
                    + ". Clear cached data and re-initialize db.");
            instance.clearCachedDataBlocking(initParams.f(), main);
        }
        String savedAppId = configStore.getString("KEY_CURRENT_APPID");
        Logger5.info("savedAppId: " + savedAppId);
        if (savedAppId != null && savedAppId.length() != 0 && !pp1.g(savedAppId, initParams.d())) {
            Logger5.warn("-- The previous app id and current app id is not matched.");
            Logger5.debug("isDatabaseSetupFinished: " + isDatabaseSetupFinished);
            // Once the database is set up, only the caching jobs are stopped and both stores
            // wiped, without closing or deleting the database.
            if (!isDatabaseSetupFinished) {
                instance.clearCachedDataBlocking(initParams.f(), main);
            } else {
                main.stopLocalCachingJobs2(CacheMode.DB_AND_MEMORY);
                preferenceStore.clearAll();
                configStore.clearAll();
            }
        }
        return Zk4.a;
    }

    /**
     * Wipes both stores, then closes and deletes the database through clearCachedDataBlocking,
     * returning its result.
     */
    public static final SendbirdException clearCacheAndDeleteDb(Context context, SendbirdChatManager main) {
        PreferenceStore.INSTANCE.clearAll();
        ConfigStore.INSTANCE.clearAll();
        return instance.clearCachedDataBlocking(context, main);
    }

    /**
     * Queued on chatExecutor by the same-init path of initWithParams, so onSuccess follows the
     * pending database setup.
     */
    public static final Zk4 notifyInitSuccess(SendbirdConnectionCallback connectionCallback) {
        FileUtils2.dispatch(connectionCallback, (it) -> {
            connectionCallback.onSuccess();
            return Zk4.a;
        });
        return Zk4.a;
    }

    /**
     * Queues setupLocalCacheInternal on chatExecutor through submitSafely. When no Future comes
     * back, for example because chatExecutor is null, the handler gets error 800100 saying a later
     * init call interrupted this one.
     */
    public final void setupLocalCache(
            SendbirdChatManager main,
            Context context,
            String appId,
            SendbirdConnectionCallback handler
    ) {
        Logger5.verbose("setupLocalCache");

        Future future = null;

        ExecutorService localChatExecutor = chatExecutor;
        if (localChatExecutor != null) {
            future = ExecutorsKt.submitSafely(
                    localChatExecutor,
                    () -> {
                        return setupLocalCacheInternal(main, context, appId, handler);
                    }
            );
        }

        if (future == null) {
            FileUtils2.dispatch(handler, (it) -> {
                it.onError(
                        new SendbirdException(
                                new IllegalStateException("ChatMainExecutor is disabled. Current init process interrupted from consecutive SendbirdChat.init() call."),
                                800100
                        )
                );
                return Zk4.a;
            });
        }
    }

    /**
     * Attaches the database with a DatabaseConfig whose onCompleted releases a latch, then blocks
     * this chatExecutor thread for up to 60 seconds. Success records the app id and sqlcipher flag
     * for the next init's checks, sets the flag and dispatches onSuccess. Any Throwable, the
     * timeout included, turns caching off, clears cached data and still sets the flag, so
     * isInitialized() becomes true without a cache while the handler gets error 800700.
     */
    public static final Zk4 setupLocalCacheInternal(SendbirdChatManager main, Context context, String appId, final SendbirdConnectionCallback handler) {
        try {
            final long timeOutInSeconds = 60L;
            final CountDownLatch latch = new CountDownLatch(1);
            final DatabaseConfig config = new DatabaseConfig() {
                @Override
                public int getVersion() {
                    return DatabaseConfig.Defaults.getVersion(this);
                }

                @Override
                public void onUpgrade(int oldVersion, int newVersion) {
                    Logger5.debug(">> onUpgrade, oldVersion=" + oldVersion + ", newVersion=" + newVersion);
                    // The version numbers are only logged; the handler just hears
                    // onUpgradeCompleted.
                    FileUtils2.dispatch(handler, (it) -> {
                        it.onUpgradeCompleted();
                        return Zk4.a;
                    });
                }

                @Override
                public void onStarted() {
                    Logger5.debug(">> SendbirdChat database onStarted");
                }

                @Override
                public String getName() {
                    return DatabaseConfig.Defaults.getName(this);
                }

                @Override
                public void onOpened() {
                    Logger5.debug(">> SendbirdChat database has been opened");
                }

                @Override
                public void onCompleted() {
                    Logger5.debug(">> SendbirdChat database onCompleted");
                    // Only this callback releases the wait; onOpened or onCreate alone leaves
                    // setupLocalCacheInternal blocked.
                    latch.countDown();
                }

                @Override
                public void onCreate() {
                    Logger5.debug(">> SendbirdChat database onCreate");
                }
            };

            Context applicationContext = context.getApplicationContext();
            pp1.k(applicationContext, "context.applicationContext");
            main.attachContext(applicationContext, config);

            // Example: no onCompleted within 60 seconds throws SendbirdException 800700, and the
            // catch below takes the fallback path.
            if (!latch.await(timeOutInSeconds, TimeUnit.SECONDS)) {
                throw new SendbirdException("Db initialize took more than " + timeOutInSeconds + " seconds.", 800700);
            }

            ConfigStore.INSTANCE.putString("KEY_CURRENT_APPID", appId);
            // Stored together with the app id so that checkSqlcipherAndAppId in a later init can
            // detect a changed setting.
            ConfigStore.INSTANCE.putBoolean("KEY_SQLCIPHER_ENABLED", main.getContext().getInitParams().g().g() != null);
            isDatabaseSetupFinished = true;
            FileUtils2.dispatch(handler, (it) -> {
                it.onSuccess();
                return Zk4.a;
            });
        } catch (Throwable th) {
            Logger5.warn("++ Changing to useLocalCache=false mode from exception:\n" + Log.getStackTraceString(th));
            // Caching is switched off before the data is cleared, so the manager carries on
            // without a database after a failed setup.
            main.getContext().tryToggleCaching(false);
            instance.clearCachedDataBlocking(context, main);
            isDatabaseSetupFinished = true;
            FileUtils2.dispatch(handler, (it) -> {
                it.onError(new SendbirdException(th, 800700));
                return Zk4.a;
            });
        }

        return Zk4.a;
    }

    /**
     * Returns null on success, or a SendbirdException when deleting fails or throws. With a null
     * chatMain it falls back to requireChatMain(false), and if that throws it returns null without
     * touching the database. Caching jobs are stopped and the database closed before
     * deleteDatabase2 removes it.
     */
    public final SendbirdException clearCachedDataBlocking(Context context, SendbirdChatManager chatMain) {
        pp1.l(context, "context");
        Logger5.error("clearCachedDataBlocking");
        AE0 result;

        try {
            PreferenceStore.INSTANCE.clearStore();
            SendbirdChatManager main;
            if (chatMain == null) {
                try {
                    main = requireChatMain(false);
                } catch (Exception e) {
                    Logger5.debug("clearCachedDataBlocking: chatMain is not initialized yet. " + e.getMessage());
                    return null;
                }
            } else {
                main = chatMain;
            }

            main.stopLocalCachingJobs2(CacheMode.DB_ONLY);
            main.getDatabase().close();
            boolean isSuccess = DatabaseCleaner.instance.deleteDatabase2(context);
            result = new AE0.a(isSuccess);
        } catch (Throwable th) {
            Logger5.debug("Exception in deleting database. " + Log.getStackTraceString(th));
            result = new AE0.b(new SendbirdException(th, 0, 2, null));
        }

        if (result instanceof AE0.a) {
            Boolean bool = (Boolean) ((AE0.a) result).c();
            // Example: deleteDatabase2 returning false gives "Failed to clear cached data." with
            // 800700, and true gives null.
            return !bool ? new SendbirdException("Failed to clear cached data.", 800700) : null;
        } else if (result instanceof AE0.b) {
            return (SendbirdException) ((AE0.b) result).c();
        } else {
            // The two checks above cover every value assigned to result in this method.
            throw new NoWhenBranchMatchedException();
        }
    }

    public final AuthMain getChatMainQueue() {
        // Despite the name, this returns the AuthMain of the manager's context; callers take the
        // request queue, command router and handler registry from it, and it throws through
        // getChatMain when no manager exists.
        return getChatMain().getContext().getAuthMain();
    }

    public final SendbirdChatManager getChatMain() {
        // Passes false with mask 1, which getChatMainDefault turns into requireDb=true; each call
        // therefore logs an error while DB setup is unfinished, but still returns the manager.
        return getChatMainDefault(this, false, 1, null);
    }

    // Bit 1 of the mask selects the default value (true) for requireDb.
    public static SendbirdChatManager getChatMainDefault(SendbirdChat sendbirdChat, boolean requireDb, int mask, Object unused) {
        // Example: mask 1 gives 1 & 1 = 1, so requireDb becomes true; mask 0 keeps the value
        // passed in.
        if ((mask & 1) != 0) {
            requireDb = true;
        }
        return sendbirdChat.requireChatMain(requireDb);
    }

    public final Runnable getPendingTask() {
        return pendingTask;
    }

    private SendbirdChat() {
    }

    public final String getAccessToken() {
        // The token comes from the manager's context, so this also throws when no manager exists.
        return getChatMain().getContext().getSessionToken();
    }

    public final boolean isDatabaseReady() {
        return isDatabaseSetupFinished;
    }

    public final boolean isInitializedFlag() {
        return isInitialized;
    }

    /**
     * With no manager but init started, this submits a no-op to the single-thread chatMainExecutor
     * and waits up to 7 seconds, which ends after a queued initializeAsync. Timeouts and other
     * exceptions are swallowed, and the null check below decides: still null throws
     * RuntimeException. requireDb only adds an error log and neither blocks nor throws.
     */
    public final SendbirdChatManager requireChatMain(boolean requireDb) {
        if (chatMain == null && isInitialized) {
            try {
                // Waits for the pending init task on the chat main executor.
                Future future = ExecutorsKt.submitOrRun(chatMainExecutor, () -> getSdkVersionUnit());
                if (future != null) {
                    future.get(7L, TimeUnit.SECONDS);
                }
            } catch (Exception ignored) {

            }
        }

        SendbirdChatManager main = SendbirdChat.chatMain;
        if (main == null) {
            Logger5.error("SendbirdChat instance hasn't been initialized yet. Try SendbirdChat.init().");
            throw new RuntimeException("SendbirdChat instance hasn't been initialized yet. Try SendbirdChat.init().");
        }
        if (!isDatabaseSetupFinished && requireDb) {
            Logger5.error("SendbirdChat db setup is not finished yet.");
        }
        return main;
    }

    public static final Zk4 getSdkVersionUnit() {
        return Zk4.a;
    }

    /**
     * Destroys the manager with the given cache mode and shuts SdkCore down for its context. Any
     * failure, including the not-initialized exception, is ignored, and both flags and chatMain
     * are reset in every case.
     */
    public final void disposeChatMain(CacheMode clearCache) {
        pp1.l(clearCache, "clearCache");
        try {
            SendbirdChatManager main = requireChatMain(false);
            main.destroy(clearCache);
            SdkCore.INSTANCE.shutdown(main.getContext().getContext(), false);
        } catch (Exception ignored) {

        }

        isInitialized = false;
        isDatabaseSetupFinished = false;
        chatMain = null;
    }

    /**
     * isInitialized false throws RuntimeException on the caller's thread. After that the call
     * moves to webSocketExecutor for authenticateAsync, which gets the manager and may wait for
     * init, and then to chatExecutor for authenticateOnChatMain. Running the last step on
     * chatExecutor places it behind a database setup already queued there.
     */
    public static final synchronized void authenticate(String userId, String accessToken, AuthTokenType authTokenType, String sessionToken, AuthResultHandler handler) {
        pp1.l(userId, "userId");
        pp1.l(authTokenType, "authTokenType");
        Logger5.debug("-- isInitialized=(" + isInitialized + ", " + isInitialized() + ")");
        if (!isInitialized) {
            Logger5.error("SendbirdChat.init() should be called with returning true prior to authenticateFeed().");
            throw new RuntimeException("SendbirdChat.init() should be called with returning true prior to authenticateFeed().");
        }
        if (userId.length() == 0) {
            FileUtils2.dispatch(handler, (it) -> {
                SendbirdInvalidArgumentsException e = new SendbirdInvalidArgumentsException("userId is empty.", null, 2, null);
                Logger5.warn(e.getMessage());
                it.onAuthResult(null, e);
                return Zk4.a;
            });
            return;
        }
        ExecutorsKt.submitOrRun(webSocketExecutor, () -> {
            return authenticateAsync(handler, userId, accessToken, authTokenType, sessionToken);
        });
    }

    public static final Zk4 authenticateAsync(AuthResultHandler handler, String userId, String accessToken, AuthTokenType authTokenType, String sessionToken) {
        final SendbirdChatManager chatMain;
        try {
            // This can block the webSocketExecutor thread for up to 7 seconds in requireChatMain;
            // a failure reaches the handler as error 800100.
            chatMain = instance.getChatMain();
        } catch (Exception error) {
            Logger5.logException(error);
            FileUtils2.dispatch(handler, (it) -> {
                it.onAuthResult(null, new SendbirdException("SendbirdChat initialize is not finished yet..(SendbirdChat.init() called=" + instance.isInitializedFlag() + ", db setup complete (if use local caching)=" + instance.isDatabaseReady() + ".)", 800100));
                return Zk4.a;
            });

            return Zk4.a;
        }

        ExecutorsKt.submitOrRun(chatExecutor, () -> {
            return authenticateOnChatMain(handler, chatMain, userId, accessToken, authTokenType, sessionToken);
        });
        return Zk4.a;
    }

    public static final Zk4 authenticateOnChatMain(
            final AuthResultHandler handler,
            SendbirdChatManager chatMain,
            String userId,
            String accessToken,
            AuthTokenType authTokenType,
            String sessionToken
    ) {
        // chatMain is published before setupLocalCache is queued, so this step can run before the
        // setup task exists; the check then reports 800100 instead of authenticating too early.
        if (!isInitialized()) {
            Logger5.warn("SendbirdChat initialize is not finished yet..(SendbirdChat.init() called=" + isInitialized
                    + ", db setup complete (if use local caching)=" + isDatabaseSetupFinished + ".)");
            FileUtils2.dispatch(handler, (it) -> {
                it.onAuthResult(null, new SendbirdException("SendbirdChat initialize is not finished yet..(SendbirdChat.init() called=" + instance.isInitializedFlag() + ", db setup complete (if use local caching)=" + instance.isDatabaseReady() + ".)", 800100));
                return Zk4.a;
            });
            return Zk4.a;
        }
        // The manager's result goes through notifyAuthResult, which dispatches user and error
        // unchanged.
        chatMain.authenticate2(userId, accessToken, authTokenType, sessionToken, (user, e) -> notifyAuthResult(handler, user, e));
        return Zk4.a;
    }

    public static final void notifyAuthResult(AuthResultHandler handler, final User user, final SendbirdException e) {
        FileUtils2.dispatch(handler, (it) -> {
            it.onAuthResult(user, e);
            return Zk4.a;
        });
    }

    /**
     * Runs on webSocketExecutor: gets the manager, which may wait for init, sends
     * MarkAsDeliveredRequest with the receipt value, and routes the reply to
     * handleMarkAsDeliveredResponse.
     */
    public static final Zk4 markAsDeliveredAsync(ErrorListener handler, String channelUrl, long messageId, String tempSessionKey) {
        SendbirdChat sendbirdChat;
        SendbirdChatManager chatMain;
        try {
            sendbirdChat = instance;
            chatMain = sendbirdChat.getChatMain();
        } catch (Exception error) {
            Logger5.logException(error);
            if (handler != null) {
                FileUtils2.dispatch(handler, (it) -> {
                    it.onError(new SendbirdException("SendbirdChat instance hasn't been initialized yet. Try SendbirdChat.init().", 800100));
                    return Zk4.a;
                });
            }
            return Zk4.a;
        }

        MarkAsDeliveredRequest request = new MarkAsDeliveredRequest(channelUrl, messageId, tempSessionKey);
        MessageChannel.Defaults.sendWithCallbackDefault$default(
                sendbirdChat.getChatMainQueue().getRequestQueue(),
                request,
                null,
                (response) -> handleMarkAsDeliveredResponse(handler, chatMain, channelUrl, response),
                2,
                null
        );
        return Zk4.a;
    }

    public static final void handleMarkAsDeliveredResponse(
            ErrorListener handler,
            SendbirdChatManager chatMain,
            String channelUrl,
            ApiResult2 response
    ) {
        pp1.l(response, "response");
        // On success, when a current user and a numeric "ts" exist and the cached channel is a
        // wa1, q3 is called with the user id and ts. The handler then gets onError(null) even if
        // one of those was missing.
        if (response instanceof ApiResult2.FetchSuccess) {
            User currentUser = getCurrentUser();
            String accountUserId = currentUser != null ? currentUser.getUserId() : null;
            if (accountUserId != null) {
                Number number = JsonUtils2.getNumber((JsonObject) ((ApiResult2.FetchSuccess) response).getData(), "ts");
                if (number != null) {
                    long updatedTs = number.longValue();
                    Lookup channel = ChannelLookup.Defaults.findWithDefaults(chatMain.getLocalCache().getChannelCache(), channelUrl, false, false, 6, null);
                    if (channel != null) {
                        wa1 currentGroupChannel = (wa1) (!(channel instanceof wa1) ? null : channel);
                        if (currentGroupChannel != null) {
                            currentGroupChannel.q3(accountUserId, updatedTs);
                        }
                    }
                }
            }

            if (handler != null) {
                FileUtils2.dispatch(handler, (it) -> {
                    it.onError(null);
                    return Zk4.a;
                });
            }
        } else {
            // A response that is neither success nor FetchError becomes "Unknown exception" with
            // code 800130.
            final SendbirdException e = response instanceof ApiResult2.FetchError ? ((ApiResult2.FetchError) response).getError() : new SendbirdException("Unknown exception", 800130);
            if (handler != null) {
                FileUtils2.dispatch(handler, (it) -> {
                    it.onError(e);
                    return Zk4.a;
                });
            }
        }
    }

    public static final Zk4 registerGcmTokenInternal(String gcmRegToken, boolean unique, final PushTokenCallback handler) {
        // Same flow as registerPushTokenInternal, but with the type fixed to GCM and false for
        // both reset and the router's fifth flag.
        instance.getChatMainQueue().getCommandRouter().registerPushToken(
                PushTokenMapper.toRouterType(l33.GCM),
                gcmRegToken,
                unique,
                false,
                false,
                (status, e) -> {
                    FileUtils2.dispatch(
                            handler,
                            (it) -> {
                                it.onResult(StatusMapperKt.toStatus(status), e);
                                return Zk4.a;
                            }
                    );
                    return Zk4.a;
                }
        );
        return Zk4.a;
    }

    /**
     * Same precondition and thread path as authenticate, through connectInternal and
     * connectOnChatMain, but this method is not synchronized; nickname and profileUrl may be null.
     */
    public static final void connect(String userId, String accessToken, String nickname, String profileUrl, u40 handler) {
        pp1.l(userId, "userId");
        Logger5.debug("-- isInitialized=(" + isInitialized + ", " + isInitialized() + ")");
        if (!isInitialized) {
            Logger5.error("SendbirdChat.init() should be called with returning true prior to connect().");
            throw new RuntimeException("SendbirdChat.init() should be called with returning true prior to connect().");
        }

        if (userId.length() == 0) {
            FileUtils2.dispatch(handler, (it) -> {
                SendbirdInvalidArgumentsException e = new SendbirdInvalidArgumentsException("userId is empty.", null, 2, null);
                Logger5.warn(e.getMessage());
                it.a(null, e);
                return Zk4.a;
            });
        } else {
            ExecutorsKt.submitOrRun(webSocketExecutor, () -> connectInternal(handler, userId, accessToken, nickname, profileUrl));
        }
    }

    public static final Zk4 connectInternal(
            final u40 handler,
            String userId,
            String accessToken,
            String nickname,
            String profileUrl
    ) {
        final SendbirdChatManager chatMain;
        try {
            // May wait up to 7 seconds in requireChatMain on the webSocketExecutor thread; a
            // failure reaches the handler as error 800100.
            chatMain = instance.getChatMain();
        } catch (Exception error) {
            Logger5.logException(error);
            FileUtils2.dispatch(handler, (it) -> {
                it.a(
                        null,
                        new SendbirdException(
                                "SendbirdChat is not ready yet..(SendbirdChat.init() called=" + instance.isInitializedFlag() + ", db setup complete (if use local caching)=" + instance.isDatabaseReady() + ".)",
                                800100
                        )
                );
                return Zk4.a;
            });
            return Zk4.a;
        }

        // Taken before the hop to chatExecutor so that the log line in notifyConnectResult can be
        // matched to this call.
        final String connectId = String.valueOf(System.nanoTime());
        ExecutorsKt.submitOrRun(chatExecutor, () -> {
            return connectOnChatMain(handler, chatMain, userId, accessToken, nickname, profileUrl, connectId);
        });

        return Zk4.a;
    }

    public static final Zk4 connectOnChatMain(final u40 handler, SendbirdChatManager chatMain, String userId, String accessToken, String nickname, String profileUrl, final String connectId) {
        // Same ordering gap as in authenticateOnChatMain: the manager can exist before its
        // database setup is queued, so both flags are checked again here.
        if (!isInitialized()) {
            Logger5.warn("SendbirdChat is not ready yet..(SendbirdChat.init() called=" + isInitialized
                    + ", db setup complete (if use local caching)=" + isDatabaseSetupFinished + ".)");
            FileUtils2.dispatch(handler, (it) -> {

                it.a(null, new SendbirdException("SendbirdChat is not ready yet..(SendbirdChat.init() called=" + instance.isInitializedFlag() + ", db setup complete (if use local caching)=" + instance.isDatabaseReady() + ".)", 800100));
                return Zk4.a;
            });
        } else {
            chatMain.connect(userId, accessToken, nickname, profileUrl, connectId, (user, e) -> notifyConnectResult(handler, connectId, user, e));

        }
        return Zk4.a;
    }

    public static final void notifyConnectResult(u40 handler, String connectId, final User user, final SendbirdException e) {
        pp1.l(connectId, "$connectId");
        FileUtils2.dispatch(
                handler,
                (it) -> {
                    // The connectId logged here matches the one passed to chatMain.connect for
                    // this call.
                    Logger5.debug("[" + connectId + "] handler is called " + user + " " + e);
                    it.a(user, e);
                    return Zk4.a;
                }
        );
    }

    static {
        // Filled in the static initializer before `instance` is built; ConcurrentHashMap allows
        // registration from any thread and rejects null keys and values.
        groupChannelHandlers = new ConcurrentHashMap();
        openChannelHandlers = new ConcurrentHashMap();
    }

    /**
     * The constructor is empty, so creating the object last does not rely on any earlier static
     * field.
     */
    public static final SendbirdChat instance = new SendbirdChat();
    public static final Map groupChannelHandlers;
    public static final Map openChannelHandlers;
}
