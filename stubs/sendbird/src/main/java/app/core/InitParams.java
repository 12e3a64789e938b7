// Stand-in for the Sendbird Chat SDK (not served by any registry): what the SDK is started with.
// The mask constructor is the one the app calls: each set bit (8 and up) takes the default of its
// argument. Local cache settings are not kept. The tree's own app/core/InitParams.java needs the
// SDK's core and stays out.
package app.core;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InitParams {
    private final String appId;
    private final Context context;
    private final boolean useCaching;
    private SendbirdLogLevel logLevel;

    public InitParams(String appId, Context context, boolean useCaching, SendbirdLogLevel logLevel, boolean isForeground, String appVersion,
                      Object localCacheConfig, boolean useDnsFallback, int mask, DefaultConstructorMarker marker) {
        this.appId = appId;
        this.context = context;
        this.useCaching = useCaching;
        this.logLevel = (mask & 8) != 0 ? SendbirdLogLevel.WARN : logLevel;
    }

    public String getAppId() {
        return appId;
    }

    public Context getContext() {
        return context;
    }

    public boolean getUseCaching() {
        return useCaching;
    }

    public SendbirdLogLevel getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(SendbirdLogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
