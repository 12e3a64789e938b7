/*
 * Holds the values sent as parameters of a connect request. The AppContext constructor derives
 * them: it URL-encodes the context's versions, ids and user agents, turns the context flags into
 * 1/0 or 1/null, adds the comma-joined config key list and reads the stored config timestamp. The
 * full constructor stores the values as given after null-checking the three required strings.
 * equals, hashCode and toString cover all thirteen fields, so two instances built from identical
 * inputs compare equal.
 */
package app.core;

public final class ConnectRequestUrlParams {

    public final String osVersion;

    public final String sdkVersion;

    public final String appId;

    public final String appVersion;

    public final String extensionUserAgent;

    /**
     * When built from a context, this is the encoded, comma-joined config key list.
     */
    public final String additionalData;

    public final String userId;

    /**
     * 1 when the context is active, otherwise 0; unlike the two Integer flags below, it is never
     * null.
     */
    public final int active;

    /**
     * When built from a context, this is 1 for an expiring session and null otherwise, never 0.
     */
    public final Integer expiringSession;

    /**
     * Same 1-or-null rule as expiringSession, taken from the context's local-cache flag.
     */
    public final Integer useLocalCache;

    /**
     * True when the context's extension products map has a FeatureFlag.UIKit key.
     */
    public final boolean useUIKitConfig;

    public final String sbSdkUserAgent;

    /**
     * Last stored app config timestamp, or 0 when the store has none.
     */
    public final long configTs;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Joins the seven config keys with commas in the listed order, giving
         * "premium_feature_list,file_upload_size_limit,application_attributes,emoji_hash,notifications,message_template,ai_agent";
         * every other joinToString option keeps its default.
         */
        public final String getConfigKeyList() {
            return ListUtils3.joinToString(EmptyLists.listOf("premium_feature_list", "file_upload_size_limit", "application_attributes", "emoji_hash", "notifications", "message_template", "ai_agent"), ",", null, null, 0, null, null, 62, null);
        }

        /**
         * The marker argument is ignored; this just delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Stores every argument unchanged. Only osVersion, sdkVersion and appId are null-checked; the
     * others may be null.
     */
    public ConnectRequestUrlParams(String osVersion, String sdkVersion, String appId, String appVersion, String extensionUserAgent, String additionalData, String userId, int active, Integer expiringSession, Integer useLocalCache, boolean useUIKitConfig, String sbSdkUserAgent, long configTs) {
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
        this.appId = appId;
        this.appVersion = appVersion;
        this.extensionUserAgent = extensionUserAgent;
        this.additionalData = additionalData;
        this.userId = userId;
        this.active = active;
        this.expiringSession = expiringSession;
        this.useLocalCache = useLocalCache;
        this.useUIKitConfig = useUIKitConfig;
        this.sbSdkUserAgent = sbSdkUserAgent;
        this.configTs = configTs;
    }

    public final int getActive() {
        return this.active;
    }

    public final String getAdditionalData() {
        return this.additionalData;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final long getConfigTs() {
        return this.configTs;
    }

    public final Integer getExpiringSession() {
        return this.expiringSession;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the usual 31 multiplier. A null optional
        // field adds 0, and the boolean adds 1 or 0.
        int iHashCode = ((((this.osVersion.hashCode() * 31) + this.sdkVersion.hashCode()) * 31) + this.appId.hashCode()) * 31;
        String str = this.appVersion;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.extensionUserAgent;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.additionalData;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.userId;
        int iHashCode5 = (((iHashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31) + Integer.hashCode(this.active)) * 31;
        Integer num = this.expiringSession;
        int iHashCode6 = (iHashCode5 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.useLocalCache;
        int iHashCode7 = (((iHashCode6 + (num2 == null ? 0 : num2.hashCode())) * 31) + (this.useUIKitConfig ? 1 : 0)) * 31;
        String str5 = this.sbSdkUserAgent;
        return ((iHashCode7 + (str5 != null ? str5.hashCode() : 0)) * 31) + Long.hashCode(this.configTs);
    }

    public final String getSbSdkUserAgent() {
        return this.sbSdkUserAgent;
    }

    public final Integer getUseLocalCache() {
        return this.useLocalCache;
    }

    public final boolean getUseUIKitConfig() {
        return this.useUIKitConfig;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public String toString() {
        return "ConnectRequestUrlParams(osVersion=" + this.osVersion + ", sdkVersion=" + this.sdkVersion + ", appId=" + this.appId + ", appVersion=" + this.appVersion + ", extensionUserAgent=" + this.extensionUserAgent + ", additionalData=" + this.additionalData + ", userId=" + this.userId + ", active=" + this.active + ", expiringSession=" + this.expiringSession + ", useLocalCache=" + this.useLocalCache + ", useUIKitConfig=" + this.useUIKitConfig + ", sbSdkUserAgent=" + this.sbSdkUserAgent + ", configTs=" + this.configTs + ')';
    }

    /**
     * Every string taken from the context, and userId, goes through UrlEncoder.encode before it is
     * stored.
     */
    public ConnectRequestUrlParams(AppContext context, String userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        String encodedOsVersion = UrlEncoder.encode(context.getOsVersion());
        // A null encoding of a required value becomes an empty string, so the three required
        // fields stay non-null, as they are in the other constructor.
        this.osVersion = encodedOsVersion == null ? "" : encodedOsVersion;
        String encodedSdkVersion = UrlEncoder.encode(context.getSdkVersion());
        this.sdkVersion = encodedSdkVersion == null ? "" : encodedSdkVersion;
        String encodedAppId = UrlEncoder.encode(context.getAppId());
        this.appId = encodedAppId == null ? "" : encodedAppId;
        String rawAppVersion = context.getAppVersion();
        // A null app version is not encoded and stays null.
        String encodedAppVersion = rawAppVersion != null ? UrlEncoder.encode(rawAppVersion) : null;
        // A blank app version is sent as absent.
        this.appVersion = encodedAppVersion != null ? true ^ StringUtils.isBlank(encodedAppVersion) ? encodedAppVersion : null : null;
        this.extensionUserAgent = UrlEncoder.encode(context.getExtensionUserAgent());
        this.additionalData = UrlEncoder.encode(Companion.getConfigKeyList());
        this.userId = UrlEncoder.encode(userId);
        this.active = context.isActive() ? 1 : 0;
        // For example, an expiring session gives 1; any other session leaves the field null rather
        // than 0.
        this.expiringSession = context.isExpiringSession() ? 1 : null;
        this.useLocalCache = context.isUseLocalCache() ? 1 : null;
        this.useUIKitConfig = context.getExtensionProducts().containsKey(FeatureFlag.UIKit);
        this.sbSdkUserAgent = UrlEncoder.encode(context.getSdkUserAgent().toHeaderValue());
        // Reads the timestamp from the shared ConfigStore under a fixed key; a missing entry falls
        // back to 0.
        Long l = ConfigStore.INSTANCE.getLong("KEY_CURRENT_APP_CONFIG_TS");
        this.configTs = l != null ? l.longValue() : 0L;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectRequestUrlParams)) {
            return false;
        }
        ConnectRequestUrlParams connectRequestUrlParams = (ConnectRequestUrlParams) other;
        // Compares the same fields that hashCode uses. areEqual treats two nulls as equal, which
        // matches hashCode counting null as 0.
        return Intrinsics.areEqual(this.osVersion, connectRequestUrlParams.osVersion) && Intrinsics.areEqual(this.sdkVersion, connectRequestUrlParams.sdkVersion) && Intrinsics.areEqual(this.appId, connectRequestUrlParams.appId) && Intrinsics.areEqual(this.appVersion, connectRequestUrlParams.appVersion) && Intrinsics.areEqual(this.extensionUserAgent, connectRequestUrlParams.extensionUserAgent) && Intrinsics.areEqual(this.additionalData, connectRequestUrlParams.additionalData) && Intrinsics.areEqual(this.userId, connectRequestUrlParams.userId) && this.active == connectRequestUrlParams.active && Intrinsics.areEqual(this.expiringSession, connectRequestUrlParams.expiringSession) && Intrinsics.areEqual(this.useLocalCache, connectRequestUrlParams.useLocalCache) && this.useUIKitConfig == connectRequestUrlParams.useUIKitConfig && Intrinsics.areEqual(this.sbSdkUserAgent, connectRequestUrlParams.sbSdkUserAgent) && this.configTs == connectRequestUrlParams.configTs;
    }

    public final String getExtensionUserAgent() {
        return this.extensionUserAgent;
    }
}
