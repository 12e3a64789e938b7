/*
 * Describes a request for a channel's message changelog. It chooses the open or group channel
 * endpoint, fills in the encoded channel URL, and builds query parameters from either a token or a
 * change timestamp. It also adds the reply type, the payload filter options and poll details. Most
 * request settings come from the shared ChannelListParams defaults, while the sync mode, URL,
 * dirty flag and back-sync flag are held here.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MessageChangelogRequest implements ChannelListParams {
    /**
     * Mutable flag reported by isDirty; nothing in this class sets it, so it starts false.
     */
    public boolean dirty;
    public final boolean notBackSync;
    public final MessagePayloadFilter messagePayloadFilter;
    public final SyncMode okHttpType;
    public final Either tokenOrTimestamp;
    public final String url;
    public final ReplyType replyType;

    /**
     * z picks the open channel endpoint when true and the group channel endpoint otherwise. In
     * both cases the encoded channel URL is substituted into that endpoint's format template.
     */
    public MessageChangelogRequest(boolean z, String channelUrl, Either tokenOrTimestamp,
            MessagePayloadFilter messagePayloadFilter, ReplyType replyType, SyncMode okHttpType) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(tokenOrTimestamp, "tokenOrTimestamp");
        Intrinsics.checkNotNullParameter(messagePayloadFilter, "messagePayloadFilter");
        Intrinsics.checkNotNullParameter(replyType, "replyType");
        Intrinsics.checkNotNullParameter(okHttpType, "okHttpType");
        this.tokenOrTimestamp = tokenOrTimestamp;
        this.messagePayloadFilter = messagePayloadFilter;
        this.replyType = replyType;
        this.okHttpType = okHttpType;

        String url;
        if (z) {
            String urlFormatted = ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl();
            Object[] formatArgs = {UrlEncoder.encode(channelUrl)};
            url = String.format(urlFormatted, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(url, "format(this, *args)");
        } else {
            String urlFormatted = ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl();
            Object[] formatArgs = {UrlEncoder.encode(channelUrl)};
            url = String.format(urlFormatted, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(url, "format(this, *args)");
        }

        this.url = url;
        // This must run after okHttpType is assigned, because getSyncMode reads that field. Only
        // BACK_SYNC makes notBackSync false.
        this.notBackSync = getSyncMode() != SyncMode.BACK_SYNC;
    }

    public MessageChangelogRequest(boolean z, String channelUrl, Either tokenOrTimestamp,
            MessagePayloadFilter messagePayloadFilter, ReplyType replyType, SyncMode okHttpType, int mask,
            DefaultConstructorMarker marker) {
        // Bit 32 (the sync-mode slot) switches in SyncMode.DEFAULT and ignores the passed
        // okHttpType.
        this(z, channelUrl, tokenOrTimestamp, messagePayloadFilter, replyType,
                (mask & 32) != 0 ? SyncMode.DEFAULT : okHttpType);
    }

    /**
     * This and the other Defaults calls hand the request to the shared interface behaviour instead
     * of overriding it.
     */
    @Override
    public Map getCustomParams() {
        return ChannelListParams.Defaults.getCustomParams(this);
    }

    @Override
    public boolean isNotBackSync() {
        return notBackSync;
    }

    @Override
    public boolean shouldReplaceCache() {
        return ChannelListParams.Defaults.shouldReplaceCache(this);
    }

    @Override
    public Map getHeaders() {
        return ChannelListParams.Defaults.getHeaders(this);
    }

    @Override
    public String getApiPath() {
        return ChannelListParams.Defaults.getApiPath(this);
    }

    /**
     * Builds a fresh map on each call. A Left adds "token" through ParamUtils, a Right adds
     * "change_ts" as a decimal long (for example, Right(12345) gives "12345"), and any other
     * Either adds neither key.
     */
    @Override
    public Map getParams() {
        HashMap params = new HashMap();
        Either tokenOrTimestamp = this.tokenOrTimestamp;
        boolean isTokenVariant = tokenOrTimestamp instanceof Either.Left;
        if (isTokenVariant) {
            ParamUtils.put(params, "token", ((Either.Left) tokenOrTimestamp).getValue());
        } else if (tokenOrTimestamp instanceof Either.Right) {
            params.put("change_ts", String.valueOf(((Number) ((Either.Right) tokenOrTimestamp).getValue()).longValue()));
        }

        // The reply type, the filter's own keys and include_poll_details="true" are added on every
        // call, whichever variant was chosen above.
        params.put("include_reply_type", replyType.getValue());
        FilterParams.apply(params, messagePayloadFilter);
        params.put("include_poll_details", "true");

        return params;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isRequireAuth() {
        return ChannelListParams.Defaults.isRequireAuth(this);
    }

    @Override
    public SyncMode getSyncMode() {
        return okHttpType;
    }

    @Override
    public String getCustomTag() {
        return ChannelListParams.Defaults.getCustomTag(this);
    }

    @Override
    public boolean isUseCache() {
        return ChannelListParams.Defaults.isUseCache(this);
    }

    @Override
    public boolean isAllowSkip() {
        return ChannelListParams.Defaults.isAllowSkip(this);
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public Set getExcludedKeys() {
        return ChannelListParams.Defaults.getExcludedKeys(this);
    }
}
