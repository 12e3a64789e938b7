/*
 * Holds initialisation settings: app id, context, caching and DNS fallback flags, log level,
 * foreground flag, app version and local cache settings, plus a session id and SDK info that are
 * set later. Shorter constructors fill their trailing arguments through a bitmask constructor.
 * copyDefaults keeps existing values for masked fields, and updateFrom pulls the mutable settings
 * from another instance. createInitRequest packs the fields into an InitRequest. Equality and
 * hashing cover the eight constructor values only.
 */
package app.core;

import android.content.Context;

public final class InitParams {
    /**
     * Must be non-null: copy checks it and hashCode dereferences it.
     */
    public LocalCacheConfig localCacheConfig;
    /**
     * Each primary construction resets this to a ProviderContainer built with mask 31, so copies
     * do not carry it over.
     */
    public ProviderContainer sdkInfo;
    public final boolean useCaching;
    public boolean useDnsFallback;
    public final String appId;
    public String appVersion;
    public final Context context;
    public boolean isForeground;
    public SendbirdLogLevel logLevel;
    /**
     * Null after construction and set only through setSessionId or updateFrom. It is left out of
     * equals, hashCode and toString.
     */
    public String sessionId;

    /**
     * Each set bit in mask replaces one argument with its default: 8 gives log level WARN, 16
     * gives isForeground false, 32 gives appVersion null, 64 gives a new LocalCacheConfig and 128
     * gives useDnsFallback false. Bits 1, 2 and 4 are not read here, so appId, context and
     * useCaching are always taken as given.
     */
    public InitParams(String appId, Context context, boolean useCaching, SendbirdLogLevel logLevel, boolean isForeground, String appVersion, LocalCacheConfig localCacheConfig, boolean useDnsFallback, int mask, DefaultConstructorMarker marker) {
        this(appId, context, useCaching, (mask & 8) != 0 ? SendbirdLogLevel.WARN : logLevel, (mask & 16) != 0 ? false : isForeground, (mask & 32) != 0 ? null : appVersion, (mask & 64) != 0 ? new LocalCacheConfig() : localCacheConfig, (mask & 128) != 0 ? false : useDnsFallback);
    }

    /**
     * Here a set bit keeps the field of initParams instead of the argument. Bits 1, 2 and 4 cover
     * appId, context and useCaching, and the rest match the constructor. With mask 255 the result
     * equals initParams; with 254 only appId comes from the argument. The copy gets a fresh
     * sdkInfo and no sessionId.
     */
    public static InitParams copyDefaults(InitParams initParams, String appId, Context context, boolean useCaching, SendbirdLogLevel logLevel, boolean isForeground, String appVersion, LocalCacheConfig localCacheConfig, boolean useDnsFallback, int mask, Object marker) {
        String appId2 = (mask & 1) != 0 ? initParams.appId : appId;
        Context context2 = (mask & 2) != 0 ? initParams.context : context;
        boolean useCaching2 = (mask & 4) != 0 ? initParams.useCaching : useCaching;
        SendbirdLogLevel logLevel2 = (mask & 8) != 0 ? initParams.logLevel : logLevel;
        boolean isForeground2 = (mask & 16) != 0 ? initParams.isForeground : isForeground;
        String appVersion2 = (mask & 32) != 0 ? initParams.appVersion : appVersion;
        LocalCacheConfig localCacheConfig2 = (mask & 64) != 0 ? initParams.localCacheConfig : localCacheConfig;
        boolean useDnsFallback2 = (mask & 128) != 0 ? initParams.useDnsFallback : useDnsFallback;
        return initParams.copy(appId2, context2, useCaching2, logLevel2, isForeground2, appVersion2, localCacheConfig2, useDnsFallback2);
    }

    public InitParams(String appId, Context context, boolean useCaching, SendbirdLogLevel logLevel2, boolean isForeground, String appVersion, LocalCacheConfig localCacheConfig, boolean useDnsFallback) {
        this.appId = appId;
        this.context = context;
        this.useCaching = useCaching;
        this.logLevel = logLevel2;
        this.isForeground = isForeground;
        this.appVersion = appVersion;
        this.localCacheConfig = localCacheConfig;
        this.useDnsFallback = useDnsFallback;
        // Not a constructor argument, so every new instance, copies included, starts with this
        // default.
        this.sdkInfo = new ProviderContainer(null, null, null, null, null, 31, null);
    }

    public InitParams(String appId, Context context, boolean useCaching, SendbirdLogLevel logLevel2, boolean isForeground) {
        // 224 is 32 + 64 + 128: no app version, a new LocalCacheConfig and no DNS fallback. The
        // log level and foreground flag come from the caller.
        this(appId, context, useCaching, logLevel2, isForeground, (String) null, (LocalCacheConfig) null, false, 224, (DefaultConstructorMarker) null);
    }

    public InitParams(String appId, Context context, boolean useCaching, SendbirdLogLevel logLevel2, boolean isForeground, String appVersion) {
        // 192 is 64 + 128, which defaults only the cache config and DNS fallback.
        this(appId, context, useCaching, logLevel2, isForeground, appVersion, (LocalCacheConfig) null, false, 192, (DefaultConstructorMarker) null);
    }

    public InitParams(String appId, Context context, boolean useCaching, SendbirdLogLevel logLevel2, boolean isForeground, String appVersion, LocalCacheConfig localCacheConfig) {
        // 128 defaults only useDnsFallback, to false.
        this(appId, context, useCaching, logLevel2, isForeground, appVersion, localCacheConfig, false, 128, (DefaultConstructorMarker) null);
    }

    public final InitParams copy(String appId, Context context, boolean useCaching, SendbirdLogLevel logLevel2, boolean isForeground, String appVersion, LocalCacheConfig localCacheConfig, boolean useDnsFallback) {
        // appVersion may be null; the four checked arguments may not.
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logLevel2, "logLevel");
        Intrinsics.checkNotNullParameter(localCacheConfig, "localCacheConfig");
        return new InitParams(appId, context, useCaching, logLevel2, isForeground, appVersion, localCacheConfig, useDnsFallback);
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    /**
     * Compares the eight constructor values only, so two instances that differ just in sessionId
     * or sdkInfo are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitParams)) {
            return false;
        }
        InitParams initParams = (InitParams) other;
        if (!Intrinsics.areEqual(this.appId, initParams.appId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.context, initParams.context)) {
            return false;
        }
        if (this.useCaching != initParams.useCaching) {
            return false;
        }
        if (this.logLevel != initParams.logLevel) {
            return false;
        }
        if (this.isForeground != initParams.isForeground) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appVersion, initParams.appVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localCacheConfig, initParams.localCacheConfig)) {
            return false;
        }
        if (this.useDnsFallback != initParams.useDnsFallback) {
            return false;
        }
        return true;
    }

    public final Context getContext() {
        return this.context;
    }

    public final LocalCacheConfig getLocalCacheConfig() {
        return this.localCacheConfig;
    }

    public final SendbirdLogLevel getLogLevel() {
        return this.logLevel;
    }

    public int hashCode() {
        int i;
        int i2;
        // Folds the same eight values as equals with a multiplier of 31, counting booleans as 1 or
        // 0 and a null appVersion as 0. appId, context, logLevel and localCacheConfig must be
        // non-null or this throws.
        int hashCode = ((this.appId.hashCode() * 31) + this.context.hashCode()) * 31;
        boolean caching = this.useCaching;
        int i3 = 1;
        if (caching) {
            i = 1;
        } else {
            i = 0;
        }
        int hashCode2 = (((hashCode + i) * 31) + this.logLevel.hashCode()) * 31;
        boolean foreground = this.isForeground;
        if (foreground) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        int i4 = (hashCode2 + i2) * 31;
        String str = this.appVersion;
        int hashCode3 = (((i4 + (str == null ? 0 : str.hashCode())) * 31) + this.localCacheConfig.hashCode()) * 31;
        boolean dnsFallback = this.useDnsFallback;
        if (!dnsFallback) {
            i3 = 0;
        }
        return hashCode3 + i3;
    }

    public final ProviderContainer getSdkInfo() {
        return this.sdkInfo;
    }

    public final boolean isUseCaching() {
        return this.useCaching;
    }

    public final boolean isUseDnsFallback() {
        return this.useDnsFallback;
    }

    public final boolean isForeground() {
        return this.isForeground;
    }

    public final void setLogLevel(SendbirdLogLevel logLevel2) {
        Intrinsics.checkNotNullParameter(logLevel2, "<set-?>");
        this.logLevel = logLevel2;
    }

    public final void setSdkInfo(ProviderContainer providerContainer) {
        Intrinsics.checkNotNullParameter(providerContainer, "<set-?>");
        this.sdkInfo = providerContainer;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final InitRequest createInitRequest(SdkInfo mainSdkInfo) {
        Intrinsics.checkNotNullParameter(mainSdkInfo, "mainSdkInfo");
        // sessionId, logLevel, isForeground and localCacheConfig are not passed; from sdkInfo only
        // its core components go into the request.
        return new InitRequest(this.context, this.appId, this.appVersion, this.useCaching, this.useDnsFallback, mainSdkInfo, this.sdkInfo.getCoreComponents());
    }

    /**
     * appId, context, useCaching and useDnsFallback stay as they are; every other field comes from
     * initParams.
     */
    public final void updateFrom(InitParams initParams) {
        Intrinsics.checkNotNullParameter(initParams, "initParams");
        this.logLevel = initParams.logLevel;
        this.isForeground = initParams.isForeground;
        this.appVersion = initParams.appVersion;
        // Stores the result of copyDefaults with mask 31 rather than the source's own reference.
        // sdkInfo, by contrast, is taken as is.
        this.localCacheConfig = LocalCacheConfig.copyDefaults(initParams.localCacheConfig, null, 0L, null, null, false, 31, null);
        this.sdkInfo = initParams.sdkInfo;
        this.sessionId = initParams.sessionId;
    }

    public String toString() {
        return "InitParams(appId=" + this.appId + ", context=" + this.context + ", useCaching=" + this.useCaching + ", logLevel=" + this.logLevel + ", isForeground=" + this.isForeground + ", appVersion=" + this.appVersion + ", localCacheConfig=" + this.localCacheConfig + ", useDnsFallback=" + this.useDnsFallback + ")";
    }

    public InitParams(String appId, Context context, boolean useCaching) {
        // 248 sets every default bit: log level WARN, not foreground, no app version, a new cache
        // config and no DNS fallback. The null log level passed here is therefore replaced.
        this(appId, context, useCaching, (SendbirdLogLevel) null, false, (String) null, (LocalCacheConfig) null, false, 248, (DefaultConstructorMarker) null);
    }

    public InitParams(String appId, Context context, boolean useCaching, SendbirdLogLevel logLevel2) {
        // 240 defaults everything after the log level, which the caller supplies.
        this(appId, context, useCaching, logLevel2, false, (String) null, (LocalCacheConfig) null, false, 240, (DefaultConstructorMarker) null);
    }
}
