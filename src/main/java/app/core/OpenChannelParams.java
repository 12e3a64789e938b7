/*
 * Describes a request for one open channel by its channel URL. The constructor builds the request
 * URL once, from an endpoint template picked by the legacy flag and the URL-encoded channel URL.
 * The fixed query parameters come from getParams, and the other ChannelListParams settings use the
 * interface's default implementations.
 */
package app.core;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OpenChannelParams implements ChannelListParams {
    /**
     * Reported by isChanged; the shown code never assigns it, so it stays false.
     */
    public boolean changed;
    public final String channelUrl;
    public final boolean isNotLegacy;
    public final boolean useLegacyUrl;
    public final String url;
    public final boolean includeHidden;

    public OpenChannelParams(String channelUrl, boolean useLegacyUrl, boolean includeHidden) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.channelUrl = channelUrl;
        this.useLegacyUrl = useLegacyUrl;
        this.includeHidden = includeHidden;
        // Picks the legacy or current template for this endpoint and substitutes the encoded
        // channel URL as its single format argument.
        String url = String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL.url(useLegacyUrl), Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
        Intrinsics.checkNotNullExpressionValue(url, "format(this, *args)");
        this.url = url;
        // Always the inverse of useLegacyUrl.
        this.isNotLegacy = !useLegacyUrl;
    }

    public OpenChannelParams(String channelUrl, boolean useLegacyUrl, boolean includeHidden, int i, DefaultConstructorMarker marker) {
        // Only bit 4 (the third parameter) is honored: when set, includeHidden defaults to false;
        // channelUrl and useLegacyUrl are always taken as given.
        this(channelUrl, useLegacyUrl, (i & 4) != 0 ? false : includeHidden);
    }

    @Override // app.core.ChannelListParams
    public Map getHeaders() {
        return ChannelListParams.DefaultImpls.getHeaders(this);
    }

    @Override // app.core.ChannelListParams
    public boolean isNotLegacy() {
        return this.isNotLegacy;
    }

    @Override // app.core.ChannelListParams
    public boolean includeHidden() {
        return this.includeHidden;
    }

    @Override // app.core.ChannelListParams
    public Map getExtraParams() {
        return ChannelListParams.DefaultImpls.getExtraParams(this);
    }

    @Override // app.core.ChannelListParams
    public String getRequestKey() {
        // The key is the class name, an underscore and the built URL, so two instances with the
        // same channel URL and legacy flag share a key.
        return OpenChannelParams.class.getSimpleName() + "_" + getUrl();
    }

    @Override // app.core.ChannelListParams
    public Map getParams() {
        // Builds a new map on every call with the single entry show_pinned_messages=true;
        // includeHidden is not added here and is exposed only through includeHidden().
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("show_pinned_messages", "true");
        return linkedHashMap;
    }

    @Override // app.core.ChannelListParams
    public String getUrl() {
        return this.url;
    }

    @Override // app.core.ChannelListParams
    public boolean isAuthRequired() {
        return ChannelListParams.DefaultImpls.isAuthRequired(this);
    }

    @Override // app.core.ChannelListParams
    public SyncMode getSyncMode() {
        // Delegates to the interface's default, as the other non-overridden settings do.
        return ChannelListParams.DefaultImpls.getSyncMode(this);
    }

    @Override // app.core.ChannelListParams
    public String getRequestTag() {
        return ChannelListParams.DefaultImpls.getRequestTag(this);
    }

    @Override // app.core.ChannelListParams
    public boolean isSessionRequired() {
        return ChannelListParams.DefaultImpls.isSessionRequired(this);
    }

    @Override // app.core.ChannelListParams
    public boolean isLogEnabled() {
        return ChannelListParams.DefaultImpls.isLogEnabled(this);
    }

    @Override // app.core.ChannelListParams
    public boolean isChanged() {
        return this.changed;
    }

    @Override // app.core.ChannelListParams
    public Set getExcludedKeys() {
        return ChannelListParams.DefaultImpls.getExcludedKeys(this);
    }
}
