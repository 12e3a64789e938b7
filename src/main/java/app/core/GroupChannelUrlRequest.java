/*
 * Describes a request for one group channel, identified by channelUrl. The constructor builds url
 * by formatting the GROUPCHANNELS_CHANNELURL endpoint, chosen by legacy, with the URL-encoded
 * channel URL. Delivery receipts are enabled only for non-legacy requests. getCacheKey and
 * getParams are computed here, and the other ChannelListParams members come from the interface's
 * default implementations.
 */
package app.core;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GroupChannelUrlRequest implements ChannelListParams {

    public final String channelUrl;

    public final String url;

    /**
     * Mutable flag reported by isLoaded(); it is false after construction.
     */
    public boolean isLoaded;

    /**
     * Always the opposite of legacy: a legacy request reports delivery receipts as disabled.
     */
    public final boolean deliveryReceiptEnabled;

    public final boolean legacy;

    public final boolean readReceiptEnabled;

    @Override
    public boolean isDeliveryReceiptEnabled() {
        return deliveryReceiptEnabled;
    }

    @Override
    public boolean isFeedChannel() {
        return ChannelListParams.DefaultImpls.isFeedChannel(this);
    }

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public boolean isMember() {
        return ChannelListParams.DefaultImpls.isMember(this);
    }

    @Override
    public boolean isReadReceiptEnabled() {
        return readReceiptEnabled;
    }

    @Override
    public Set<String> getFilters() {
        return ChannelListParams.DefaultImpls.getFilters(this);
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Only bit 4 of mask is read, and it forces readReceiptEnabled to false. channelUrl and legacy
     * are always taken from the arguments as passed.
     */
    public GroupChannelUrlRequest(String channelUrl, boolean legacy, boolean readReceiptEnabled, int mask, DefaultConstructorMarker marker) {
        this(channelUrl, legacy, (mask & 4) != 0 ? false : readReceiptEnabled);
    }

    @Override
    public String getCacheKey() {
        // The key depends only on channelUrl: a channel URL of "abc" gives
        // "GroupChannelUrlRequest_abc", whatever the legacy and receipt flags are.
        return GroupChannelUrlRequest.class.getSimpleName() + "_" + channelUrl;
    }

    @Override
    public Map<String, String> getParams() {
        // The first three flags are sent as "true" for every instance; is_feed_channel follows isFeedChannel().
        Map params = new LinkedHashMap();
        params.put("member", "true");
        params.put("show_read_receipt", "true");
        params.put("show_delivery_receipt", "true");
        params.put("is_feed_channel", String.valueOf(isFeedChannel()));
        return params;
    }

    @Override
    public Map<String, String> getQueryParams() {
        return ChannelListParams.DefaultImpls.getQueryParams(this);
    }

    @Override
    public SyncMode getRequestMethod() {
        return ChannelListParams.DefaultImpls.getRequestMethod(this);
    }

    @Override
    public String getApiPath() {
        return ChannelListParams.DefaultImpls.getApiPath(this);
    }

    @Override
    public Map<String, String> getParamsForRead() {
        return ChannelListParams.DefaultImpls.getParamsForRead(this);
    }

    @Override
    public boolean isCacheable() {
        return ChannelListParams.DefaultImpls.isCacheable(this);
    }

    public GroupChannelUrlRequest(String channelUrl, boolean legacy, boolean readReceiptEnabled) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.channelUrl = channelUrl;
        this.legacy = legacy;
        this.readReceiptEnabled = readReceiptEnabled;
        // The channel URL is encoded before it is put into the endpoint pattern, so characters
        // such as '/' in it cannot change the path.
        String url = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL.url(legacy), Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
        Intrinsics.checkNotNullExpressionValue(url, "format(this, *args)");
        this.url = url;
        this.deliveryReceiptEnabled = !legacy;
    }
}
