/*
 * Holds per-session state built from InitParams and AuthMain. Most getters delegate to authMain. A
 * caching flag is kept atomically so it can flip independently of initParams. A local AppInfo2
 * cache is created from device info and refreshed in place. A User object is created lazily from
 * the current account and then reused.
 */
package app.core;

import android.content.Context;

import com.sendbird.android.user.User;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionState2 {
    public final InitParams initParams;
    public final AuthMain authMain;
    public final AtomicBoolean cachingEnabled;
    public AppInfo2 localCache;
    public final ObserverList observers;
    public User user;
    public Integer retryCount;

    public SessionState2(InitParams initParams, AuthMain authMain) {
        Intrinsics.checkNotNullParameter(initParams, "initParams");
        Intrinsics.checkNotNullParameter(authMain, "authMain");
        this.initParams = initParams;
        this.authMain = authMain;
        // Seeded from initParams, this flag can later diverge from it through tryToggleCaching.
        this.cachingEnabled = new AtomicBoolean(initParams.isUseCaching());
        AppInfo deviceInfo = authMain.getDeviceInfo();
        // When there is no device info yet, the cache stays null until refreshLocalCache finds
        // some.
        this.localCache = deviceInfo != null ? new AppInfo2(deviceInfo) : null;
        this.observers = new ObserverList();
    }

    /**
     * Returns true only when all six checks pass, in which case it also logs a debug line. Any
     * single mismatch returns false without logging.
     */
    public final boolean matches(InitParams initParams) {
        boolean same;
        Intrinsics.checkNotNullParameter(initParams, "initParams");
        if (Intrinsics.areEqual(initParams.getAppId(), this.initParams.getAppId())) {
            if (Intrinsics.areEqual(initParams.getLocalCacheConfig(), this.initParams.getLocalCacheConfig())) {
                if (Intrinsics.areEqual(initParams.getSdkInfo(), this.initParams.getSdkInfo())) {
                    // isCacheEnabled reads this session's own isUseDnsFallback, so this compares
                    // the DNS-fallback flags of both params.
                    if (initParams.isUseDnsFallback() == isCacheEnabled()) {
                        if (Intrinsics.areEqual(initParams.getSessionId(), this.initParams.getSessionId())) {
                            // The caching value is compared against the live atomic flag, not the
                            // stored initParams value.
                            if (initParams.isUseCaching() == this.cachingEnabled.get()) {
                                same = true;
                                if (same) {
                                    Logger5.debug("Same appId(" + this.initParams.getAppId() + ") & useCaching value(" + this.initParams.isUseCaching() + ") & localCacheConfig(" + this.initParams.getLocalCacheConfig() + ").");
                                }
                                return same;
                            }
                        }
                    }
                }
            }
        }
        same = false;
        return same;
    }

    /**
     * A null user forwards null to setCredentials. Otherwise the value from the user's c() is
     * forwarded. The user field is stored last, after that call.
     */
    public final void setUser(User user) {
        String credentials;
        AuthMain authMain = this.authMain;
        if (user != null) {
            credentials = user.c();
        } else {
            credentials = null;
        }
        authMain.setCredentials(credentials);
        this.user = user;
    }

    public final void setAccessToken(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.authMain.setAccessToken(value);
    }

    public final void setReconnectEnabled(boolean enabled) {
        this.authMain.setRefreshEnabled(enabled);
    }

    /**
     * Changes the flag only when it currently holds the opposite value. For example, with the flag
     * false, tryToggleCaching(true) returns true, and a second call returns false with no change.
     */
    public final boolean tryToggleCaching(boolean enabled) {
        return this.cachingEnabled.compareAndSet(!enabled, enabled);
    }

    /**
     * The caching flag is toggled before the params are merged, so matches sees the new flag right
     * after this call.
     */
    public final void updateParams(InitParams initParams) {
        Intrinsics.checkNotNullParameter(initParams, "initParams");
        tryToggleCaching(initParams.isUseCaching());
        this.initParams.updateFrom(initParams);
    }

    /**
     * Without device info nothing changes. Otherwise a missing cache is created, or an existing
     * one is updated in place so references to it stay valid.
     */
    public final void refreshLocalCache() {
        AppInfo deviceInfo = this.authMain.getDeviceInfo();
        if (deviceInfo != null) {
            AppInfo2 appInfo = this.localCache;
            if (appInfo == null) {
                this.localCache = new AppInfo2(deviceInfo);
            } else if (appInfo != null) {
                appInfo.update(deviceInfo);
            }
        }
    }

    public final Integer getRetryCount() {
        return this.retryCount;
    }

    public final InitParams getInitParams() {
        return this.initParams;
    }

    public final String getAppId() {
        return this.initParams.getAppId();
    }

    /**
     * Falls back to 30 when no local cache exists.
     */
    public final int getMaxRetries() {
        AppInfo2 appInfo = this.localCache;
        return appInfo != null ? appInfo.getMaxRetries() : 30;
    }

    /**
     * With no cache the expiry is Long.MAX_VALUE, which is effectively never.
     */
    public final long getCacheExpiry() {
        AppInfo2 appInfo = this.localCache;
        return appInfo != null ? appInfo.getExpiry() : Long.MAX_VALUE;
    }

    /**
     * Both this check and isCachedSessionAvailable return true only when the caching flag is off
     * and a local cache exists.
     */
    public final boolean isCacheStale() {
        AppInfo2 appInfo;
        return !isCacheReady() && (appInfo = this.localCache) != null && appInfo.isStale();
    }

    public final ObserverList getRequestQueue() {
        return this.observers;
    }

    public final RequestQueue getChannelSettings() {
        return this.authMain.getRequestQueue();
    }

    public final SdkInfoQueryBuilder getModerationSettings() {
        return this.authMain.getStorage();
    }

    public final AppInfo2 getLocalCache() {
        return this.localCache;
    }

    public final boolean isCacheEnabled() {
        return this.initParams.isUseDnsFallback();
    }

    public final boolean isCacheReady() {
        return this.cachingEnabled.get();
    }

    public final boolean isCachedSessionAvailable() {
        AppInfo2 appInfo;
        return !isCacheReady() && (appInfo = this.localCache) != null && appInfo.hasCachedSession();
    }

    /**
     * Requires both the atomic flag and the localCacheConfig's own enabled setting.
     */
    public final boolean isCachingActive() {
        return isCacheReady() && this.initParams.getLocalCacheConfig().isEnabled();
    }

    public final boolean isSessionOpen() {
        return this.authMain.isDebugMode();
    }

    /**
     * Goes through getCurrentUser, so this check can also create or update the stored user.
     */
    public final boolean isUserMissing() {
        return getCurrentUser() == null;
    }

    public final boolean isPushEnabled() {
        return this.authMain.isSessionValid();
    }

    public final long getSessionStartTime() {
        return this.authMain.getStartTime();
    }

    public final Context getContext() {
        return this.initParams.getContext();
    }

    public final AuthMain getAuthMain() {
        return this.authMain;
    }

    public final ConnectionConfig getStats() {
        return this.authMain.getConfig();
    }

    public final Broadcaster getNotifications() {
        return this.authMain.getHandlerRegistry();
    }

    /**
     * With no account this returns null but leaves the stored user field untouched.
     */
    public final User getCurrentUser() {
        Account2 account = this.authMain.getCurrentUser();
        if (account == null) {
            return null;
        }
        User user = this.user;
        // The first call maps the account to a new User. Later calls pass the account to the
        // existing object's y, so callers keep getting the same instance.
        if (user == null) {
            this.user = UserMapper.toUser(account);
        } else if (user != null) {
            user.y(account);
        }
        return this.user;
    }

    public final String getSessionToken() {
        Account2 account = this.authMain.getCurrentUser();
        return account != null ? account.getSessionToken() : null;
    }

    public final String getSessionId() {
        return this.authMain.getAppId();
    }

    public final Map getMetadata() {
        return this.authMain.getExtraParams();
    }
}
