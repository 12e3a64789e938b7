/*
 * Builds a request for the mute endpoint of one channel, using either the open-channel or the
 * group-channel variant, with a token and a limit as query parameters. The URL is fixed at
 * construction, and getParams rebuilds the parameter map on each call. The muted flag is a plain
 * mutable field that isMuted reports. Every other request property is delegated to the
 * ChannelListParams defaults.
 */
package app.core;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelMuteRequest implements ChannelListParams {
    /**
     * Starts false and changes only by direct assignment; isMuted returns it as is.
     */
    public boolean muted;
    public final String token;
    public final String url;
    public final int limit;

    public ChannelMuteRequest(boolean isOpen, String channelUrl, String token, int limit) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.limit = limit;
        // isOpen picks the open-channel template, otherwise the group-channel one; the channel URL
        // is encoded before String.format places it into the template as its only argument.
        String str = isOpen ? ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE.publicUrl() : ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE.publicUrl();
        String format = String.format(str, Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        this.url = format;
    }

    @Override
    public Map getBodyParams() {
        return ChannelListParams.DefaultImpls.getBodyParams(this);
    }

    @Override
    public boolean isPost() {
        return ChannelListParams.DefaultImpls.isPost(this);
    }

    @Override
    public boolean isCacheable() {
        return ChannelListParams.DefaultImpls.isCacheable(this);
    }

    @Override
    public Map getHeaders() {
        return ChannelListParams.DefaultImpls.getHeaders(this);
    }

    @Override
    public String getMethod() {
        return ChannelListParams.DefaultImpls.getMethod(this);
    }

    @Override
    public Map getParams() {
        // A fresh insertion-ordered map is built on each call, so token always comes before limit;
        // the limit is sent as its decimal string, so 20 becomes "20".
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("token", this.token);
        linkedHashMap.put("limit", String.valueOf(this.limit));
        return linkedHashMap;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isAuthRequired() {
        return ChannelListParams.DefaultImpls.isAuthRequired(this);
    }

    @Override
    public SyncMode getSyncMode() {
        return ChannelListParams.DefaultImpls.getSyncMode(this);
    }

    @Override
    public String getTag() {
        return ChannelListParams.DefaultImpls.getTag(this);
    }

    @Override
    public boolean shouldRetry() {
        return ChannelListParams.DefaultImpls.shouldRetry(this);
    }

    @Override
    public boolean isSecure() {
        return ChannelListParams.DefaultImpls.isSecure(this);
    }

    @Override
    public boolean isMuted() {
        return this.muted;
    }

    @Override
    public Set getKeys() {
        return ChannelListParams.DefaultImpls.getKeys(this);
    }
}
