/*
 * Request settings for fetching the SDK UIKit configuration. The URL comes from
 * ApiEndpoint.SDK_UIKIT_CONFIGURATION, and the params map carries the app id under app_id. Every
 * other ChannelListParams member defers to the interface's DefaultImpls, so changes there reach
 * this class too.
 */
package app.core;

import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SdkConfig implements ChannelListParams {
    public final String appId;
    public final String url;
    public final Map params;
    /**
     * Public, not final, and never assigned here, so it starts false until a caller sets it.
     */
    public boolean enabled;

    public SdkConfig(String appId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.appId = appId;
        this.url = ApiEndpoint.SDK_UIKIT_CONFIGURATION.url(true);
        // If URL encoding returns null, the raw appId is used instead, so app_id is never left
        // null.
        String encodedAppId = UrlEncoder.encode(appId);
        if (encodedAppId == null) {
            encodedAppId = this.appId;
        }

        // The only parameter sent is app_id; everything else the request needs comes from the URL
        // or the defaults below.
        this.params = MapCapacity.mutableMapOf(PairFactory2.pairOf("app_id", encodedAppId));
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Map getParams() {
        return this.params;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * From here on, each override passes this object to the matching
     * ChannelListParams.DefaultImpls method.
     */
    @Override
    public Map getHeaders() {
        return ChannelListParams.DefaultImpls.getHeaders(this);
    }

    @Override
    public boolean requiresSession() {
        return ChannelListParams.DefaultImpls.requiresSession(this);
    }

    @Override
    public boolean requiresCurrentUser() {
        return ChannelListParams.DefaultImpls.requiresCurrentUser(this);
    }

    @Override
    public Map getListParams() {
        return ChannelListParams.DefaultImpls.getListParams(this);
    }

    @Override
    public String getTag() {
        return ChannelListParams.DefaultImpls.getTag(this);
    }

    @Override
    public boolean isLoggingEnabled() {
        return ChannelListParams.DefaultImpls.isLoggingEnabled(this);
    }

    @Override
    public SyncMode getSyncMode() {
        return ChannelListParams.DefaultImpls.getSyncMode(this);
    }

    @Override
    public String getRequestId() {
        return ChannelListParams.DefaultImpls.getRequestId(this);
    }

    @Override
    public boolean isRetryable() {
        return ChannelListParams.DefaultImpls.isRetryable(this);
    }

    @Override
    public boolean isAckRequired() {
        return ChannelListParams.DefaultImpls.isAckRequired(this);
    }

    @Override
    public Set getTags() {
        return ChannelListParams.DefaultImpls.getTags(this);
    }
}
