/*
 * Tracks push-token registration for one app session. Register, unregister and update calls build
 * requests, put them on RequestQueue and finish in the matching on…Response handler. On success
 * those handlers persist PushData and the device info as JSON under preference keys. When the
 * app's flags include "sdk_device_token_cache", a lazily built PushTokenCache stores registered
 * tokens and a last-deleted timestamp. Registration is skipped when the token is already cached. A
 * login change can wipe the cache when the server reports a newer deletion time.
 */
package app.core;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class PushDeviceManager {
    public final Context appContext;
    public final AppContext session;
    /**
     * Builds the PushTokenCache from the application context on the first getCache call.
     */
    public final LazyValue cache$delegate;
    /**
     * Last device info the server accepted, reloaded from preferences at construction time.
     */
    public PushDeviceInfo deviceInfo;
    /**
     * Holds a token received while no account was available, and is cleared after a registration
     * succeeds.
     */
    public String pendingToken;

    public PushDeviceManager(Context applicationContext, AppContext context) {
        NullChecks.checkParameter(applicationContext, "applicationContext");
        NullChecks.checkParameter(context, "context");
        this.appContext = applicationContext;
        this.session = context;
        // Creates the token cache on first access
        final class CacheInitializer extends ArityLambda implements NullaryFunction {
            public CacheInitializer() {
                super(0);
            }

            @Override
            public final PushTokenCache invoke() {
                return new PushTokenCache(PushDeviceManager.this.getAppContext());
            }
        }
        this.cache$delegate = LazyFactory.create(new CacheInitializer());

        UserLifecyclePreferences prefs = UserLifecyclePreferences.INSTANCE;
        Logger4.info("device info: " + prefs.getValue("KEY_PUSH_DEVICE_INFO"));
        String string = prefs.getValue("KEY_PUSH_DEVICE_INFO");
        if (string != null) {
            // Only a stored JSON string is parsed; otherwise deviceInfo stays null.
            this.deviceInfo = ProtoBuilder.INSTANCE.getGson().fromJson(string, PushDeviceInfo.class);
        }
    }

    public final Context getAppContext() {
        return this.appContext;
    }

    public final PushTokenCache getCache() {
        return (PushTokenCache) this.cache$delegate.getValue();
    }

    public final boolean hasDeviceTokenCache(List flags) {
        return flags.contains("sdk_device_token_cache");
    }

    /**
     * Returns false when the app info or its flag list is null.
     */
    public final boolean isCacheEnabled(AppContext context) {
        AppInfo appInfo = context.getAppInfo();
        if (appInfo != null) {
            List list = appInfo.getFlags();
            if (list != null) {
                return hasDeviceTokenCache(list);
            }
        }
        return false;
    }

    public static final UnitResult performRegister(final PushDeviceManager this$0, final boolean isUnique, final PushType type, final String token, final ResultListener listener, boolean isTokenSilent, boolean useUserPathForToken, Account2 account) {
        // Short-circuit: for a non-unique registration of a token already cached for this type,
        // the listener gets SUCCESS and no request is sent.
        if (this$0.isCacheEnabled(this$0.session) && !isUnique && this$0.getCache().getTokens(type).contains(token)) {
            if (listener != null) {
                listener.invoke(OperationStatus.SUCCESS, null);
            }
            return UnitResult.INSTANCE;
        }

        // The request carries this fresh device info object, and the response handler stores the
        // same object.
        final PushDeviceInfo pushDeviceInfo = new PushDeviceInfo(null, null, 3, null);
        PushRegistrationRequest request = new PushRegistrationRequest(
                type,
                token,
                isUnique,
                isTokenSilent,
                pushDeviceInfo,
                useUserPathForToken,
                account.getId()
        );
        RequestQueue.INSTANCE.enqueue(this$0.session.getApiClient(), request, null, new ApiCallback1() {
            @Override
            public final void onResult(ApiResult2 apiResult2) {
                onRegisterResponse(this$0, pushDeviceInfo, token, type, isUnique, listener, apiResult2);
            }
        }, 2, null);
        return UnitResult.INSTANCE;
    }

    /**
     * Applies a registration result; result types other than FetchSuccess and FetchError are
     * ignored.
     */
    public static final void onRegisterResponse(PushDeviceManager this$0, PushDeviceInfo pushDeviceInfo, String token, PushType type, boolean isUnique, ResultListener listener, ApiResult2 response) {
        if (response instanceof ApiResult2.FetchSuccess) {
            this$0.deviceInfo = pushDeviceInfo;
            UserLifecyclePreferences prefs = UserLifecyclePreferences.INSTANCE;
            String json = ProtoBuilder.INSTANCE.getGson().toJson(new PushData(token, type.getValue()));
            NullChecks.checkExpression(json, "GsonHolder.gson.toJson(P\u2026hData(token, type.value))");
            prefs.putValue("KEY_PUSH_DATA", json);
            String json2 = ProtoBuilder.INSTANCE.getGson().toJson(pushDeviceInfo);
            NullChecks.checkExpression(json2, "GsonHolder.gson.toJson(pushDeviceInfo)");
            prefs.putValue("KEY_PUSH_DEVICE_INFO", json2);

            // Clearing the pending token marks the stored registration as complete.
            this$0.pendingToken = null;
            if (this$0.isCacheEnabled(this$0.session)) {
                // A unique registration replaces the cache: the server's deletion timestamp is
                // recorded when present, all cached tokens are removed, and only this token is
                // added.
                if (isUnique) {
                    Number f = JsonUtils2.getNumber(((JsonObject) ((ApiResult2.FetchSuccess) response).getData()), "device_token_last_deleted_at");
                    if (f != null) {
                        long lastDeletedAt = f.longValue();
                        this$0.getCache().setLastDeletedAt(lastDeletedAt);
                    }
                    this$0.getCache().removeAllTokens();
                }
                this$0.getCache().addTokens(type, ListUtils2.listOf(token));
            }
            if (listener != null) {
                listener.invoke(OperationStatus.SUCCESS, null);
                return;
            }
            return;
        }
        if (response instanceof ApiResult2.FetchError) {
            if (listener != null) {
                // The listener gets ERROR together with the server error and nothing is persisted.
                listener.invoke(OperationStatus.ERROR, ((ApiResult2.FetchError) response).getError());
            }
        }
    }

    /**
     * Handles the unregister result; the callback gets null on success or the error on failure.
     */
    public static final void onUnregisterResponse(PushDeviceManager this$0, PushType type, String token, UnaryCallback callback, ApiResult2 response) {
        if (response instanceof ApiResult2.FetchSuccess) {
            if (this$0.isCacheEnabled(this$0.session)) {
                // The deletion timestamp is optional, and lastDeletedAt is left unchanged when the
                // response lacks it.
                Number f = JsonUtils2.getNumber(((JsonObject) ((ApiResult2.FetchSuccess) response).getData()), "device_token_last_deleted_at");
                if (f != null) {
                    long lastDeletedAt = f.longValue();
                    this$0.getCache().setLastDeletedAt(lastDeletedAt);
                }
                this$0.getCache().setTokens(type, ListUtils2.listOf(token));
            }
            if (callback != null) {
                callback.invoke(null);
                return;
            }
            return;
        }
        if (response instanceof ApiResult2.FetchError) {
            if (callback != null) {
                callback.invoke(((ApiResult2.FetchError) response).getError());
            }
        }
    }

    /**
     * Persists the new device info only on success; a failure is logged and the previous value is
     * kept.
     */
    public static final void onUpdateResponse(PushDeviceManager this$0, PushDeviceInfo updatedPushDeviceInfo, ApiResult2 response) {
        if (response instanceof ApiResult2.FetchSuccess) {
            Logger4.info("updating device push info succeeded " + ((ApiResult2.FetchSuccess) response).getData());
            this$0.deviceInfo = updatedPushDeviceInfo;
            UserLifecyclePreferences prefs = UserLifecyclePreferences.INSTANCE;
            String json = ProtoBuilder.INSTANCE.getGson().toJson(updatedPushDeviceInfo);
            NullChecks.checkExpression(json, "GsonHolder.gson.toJson(updatedPushDeviceInfo)");
            prefs.putValue("KEY_PUSH_DEVICE_INFO", json);
            return;
        }
        if (response instanceof ApiResult2.FetchError) {
            Logger4.info("updating device push info failed " + ((ApiResult2.FetchError) response).getError());
        }
    }

    public final void onLoginInfoChanged(LoginInfo loginInfo) {
        NullChecks.checkParameter(loginInfo, "loginInfo");
        // Example: if the login reports 200 and the cache holds 150, the tokens are wiped and 200
        // is stored; with 100 against 150 the cache is kept. Without the flag the whole cache is
        // cleared.
        if (hasDeviceTokenCache(loginInfo.getConfig().getFlags())) {
            if (loginInfo.getTokenDeletedAt() > getCache().getLastDeletedAt()) {
                getCache().removeAllTokens();
                getCache().setLastDeletedAt(loginInfo.getTokenDeletedAt());
            }
        } else {
            getCache().clear3();
        }

        PushDeviceInfo currentDeviceInfo = new PushDeviceInfo(null, null, 3, null);
        // An update request is sent only when the stored info differs from a freshly built
        // default.
        if (!NullChecks.areEqual(this.deviceInfo, currentDeviceInfo)) {
            updateDevicePushInfo(currentDeviceInfo);
        }
    }

    /**
     * Drops the pending token, the device info in memory and the cache; the preference entries are
     * left untouched.
     */
    public final void reset() {
        this.pendingToken = null;
        this.deviceInfo = null;
        getCache().clear3();
    }

    public final void registerToken(final Account2 account, final PushType type, final String token, final boolean isUnique, final boolean isTokenSilent, final boolean useUserPathForToken, final ResultListener listener) {
        NullChecks.checkParameter(type, "type");
        NullChecks.checkParameter(token, "token");
        // With no account the token is held as pending and the listener gets PENDING, so nothing
        // is sent.
        if (account == null) {
            this.pendingToken = token;
            if (listener != null) {
                listener.invoke(OperationStatus.PENDING, null);
                return;
            }
            return;
        }

        // A new executor runs each registration. Calling shutdown right after submitting still
        // lets the queued task run, and the executor then ends.
        ExecutorService executor = ExecutorProvider2.INSTANCE.newExecutor("pm_rPT");
        ExecutorUtils.submitSafely(executor, () -> performRegister(PushDeviceManager.this, isUnique, type, token, listener, isTokenSilent, useUserPathForToken, account));
        executor.shutdown();
    }

    public final void unregisterToken(Account2 account, PushType type, String token, UnaryCallback callback) {
        NullChecks.checkParameter(type, "type");
        NullChecks.checkParameter(token, "token");
        // The account id is optional, and null is sent when there is no account.
        UnregisterRequest request = new UnregisterRequest(type.getValue(), token, account != null ? account.getId() : null);
        RequestQueue.INSTANCE.enqueue(this.session.getApiClient(), request, null, new ApiCallback1() {
            @Override
            public final void onResult(ApiResult2 apiResult2) {
                onUnregisterResponse(PushDeviceManager.this, type, token, callback, apiResult2);
            }
        }, 2, null);
    }

    public final void updateDevicePushInfo(PushDeviceInfo updatedPushDeviceInfo) {
        String currentDeviceInfo = String.valueOf(this.deviceInfo);
        String updatedDeviceInfo = String.valueOf(updatedPushDeviceInfo);
        UserLifecyclePreferences prefs = UserLifecyclePreferences.INSTANCE;
        // The first read of KEY_PUSH_DATA is only for the debug log; the second read drives the
        // request.
        String pushDataJson = prefs.getValue("KEY_PUSH_DATA");
        Logger4.debug("updateDevicePushInfo. current: " + currentDeviceInfo + ", updated: " + updatedDeviceInfo + ", pushData: " + pushDataJson);
        String json = prefs.getValue("KEY_PUSH_DATA");
        // An update needs push data saved by an earlier successful registration; without it, or if
        // parsing yields null, no request is sent.
        if (json == null) {
            return;
        }
        PushData pushData = ProtoBuilder.INSTANCE.getGson().fromJson(json, PushData.class);
        if (pushData == null) {
            return;
        }
        final PushDeviceInfo fPushInfo = updatedPushDeviceInfo;
        Account2 account = this.session.getAccount();
        UpdateRequest request = new UpdateRequest(
                pushData,
                fPushInfo,
                account != null ? account.getId() : null
        );
        RequestQueue.INSTANCE.enqueue(this.session.getApiClient(), request, null, new ApiCallback1() {
            @Override
            public final void onResult(ApiResult2 apiResult2) {
                onUpdateResponse(PushDeviceManager.this, fPushInfo, apiResult2);
            }
        }, 2, null);
    }
}
