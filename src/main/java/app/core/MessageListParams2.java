/*
 * Describes one request for a page of messages in an open or group channel. The constructor fixes
 * the endpoint URL from the channel URL, and getParams turns the anchor, page sizes, filters and
 * flags into query parameters. Shorter constructors fill in defaults and call the full one, and
 * the mask constructor does the same per bit. Custom types and sender ids are reported separately
 * through getFilterParams, while getParams adds only a wildcard when no custom type is set. Most
 * other request settings come from the ChannelListParams defaults.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageListParams2 implements ChannelListParams {
    public final boolean isOpenChannel;
    public final long parentMessageId;
    /**
     * Anchor of the page: Left carries a message id and Right a timestamp. Both are read as a
     * Number and sent as a long.
     */
    public final Either messageIdOrTimestamp;
    public final MessageParams messageListParams;
    public final MessageSource source;

    public final boolean includeMetadata;
    public final boolean checkingContinuous;
    public final boolean checkingHasNext;
    /**
     * Sync mode; BACK_SYNC makes the request non-cacheable.
     */
    public final SyncMode okHttpType;

    public final String url;
    /**
     * Starts false and is returned by isLoadedState; unlike the other fields it is not final.
     */
    public boolean isLoaded;
    public final boolean isCacheable;

    public MessageListParams2(boolean isOpenChannel, String channelUrl, long parentMessageId,
                              Either messageIdOrTimestamp, MessageParams messageListParams,
                              MessageSource source) {
        // Defaults: metadata included, both checks off, SyncMode.DEFAULT.
        this(isOpenChannel, channelUrl, parentMessageId, messageIdOrTimestamp, messageListParams, source,
                true, false, false, SyncMode.DEFAULT);
    }

    public MessageListParams2(boolean isOpenChannel, String channelUrl, long parentMessageId,
                              Either messageIdOrTimestamp, MessageParams messageListParams,
                              MessageSource source, boolean includeMetadata) {
        this(isOpenChannel, channelUrl, parentMessageId, messageIdOrTimestamp, messageListParams, source,
                includeMetadata, false, false, SyncMode.DEFAULT);
    }

    public MessageListParams2(boolean isOpenChannel, String channelUrl, long parentMessageId,
                              Either messageIdOrTimestamp, MessageParams messageListParams,
                              MessageSource source, boolean includeMetadata, boolean checkingContinuous) {
        this(isOpenChannel, channelUrl, parentMessageId, messageIdOrTimestamp, messageListParams, source,
                includeMetadata, checkingContinuous, false, SyncMode.DEFAULT);
    }

    public MessageListParams2(boolean isOpenChannel, String channelUrl, long parentMessageId,
                              Either messageIdOrTimestamp,
                              MessageParams messageListParams, MessageSource source,
                              boolean includeMetadata, boolean checkingContinuous, boolean checkingHasNext) {

        this(isOpenChannel, channelUrl, parentMessageId, messageIdOrTimestamp, messageListParams, source,
                includeMetadata, checkingContinuous, checkingHasNext, SyncMode.DEFAULT);
    }

    public MessageListParams2(boolean isOpenChannel, String channelUrl, long parentMessageId,
                              Either messageIdOrTimestamp,
                              MessageParams messageListParams, MessageSource source,
                              boolean includeMetadata, boolean checkingContinuous, boolean checkingHasNext, SyncMode okHttpType) {
        super();

        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(messageIdOrTimestamp, "idOrTimestamp");
        Intrinsics.checkNotNullParameter(messageListParams, "messageListParams");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(okHttpType, "okHttpType");

        this.messageIdOrTimestamp = messageIdOrTimestamp;
        this.messageListParams = messageListParams;
        this.source = source;
        this.includeMetadata = includeMetadata;
        this.checkingContinuous = checkingContinuous;
        this.checkingHasNext = checkingHasNext;
        this.okHttpType = okHttpType;
        this.isOpenChannel = isOpenChannel;
        this.parentMessageId = parentMessageId;

        String template;
        Object[] args;
        // Both branches format the same way; only the endpoint template differs. The channel URL
        // is encoded before it is inserted into the template.
        if (isOpenChannel) {
            template = ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl();
            args = new Object[]{StringUtils.encodeUrl(channelUrl)};
            this.url = String.format(template, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(this.url, "format(this, *args)");
        } else {
            template = ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl();
            args = new Object[]{StringUtils.encodeUrl(channelUrl)};
            this.url = String.format(template, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(this.url, "format(this, *args)");
        }

        // Computed once from the final okHttpType: every mode except BACK_SYNC is cacheable.
        this.isCacheable = this.getOkHttpType() != SyncMode.BACK_SYNC;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public MessageListParams2(boolean isOpenChannel, String channelUrl, long parentMessageId, Either messageIdOrTimestamp,
                              MessageParams messageListParams, MessageSource source, boolean includeMetadata,
                              boolean checkingContinuous, boolean checkingHasNext, SyncMode okHttpType, int mask,
                              DefaultConstructorMarker marker) {
        // Only bits 64, 128, 256 and 512 are read, covering the last four arguments. For example,
        // mask 576 (64+512) forces includeMetadata true and SyncMode.DEFAULT, while the two checks
        // keep the passed values. The first six arguments are always used as given.
        this(isOpenChannel, channelUrl, parentMessageId, messageIdOrTimestamp, messageListParams, source,
                (mask & 64) != 0 ? true : includeMetadata,
                (mask & 128) != 0 ? false : checkingContinuous,
                (mask & 256) != 0 ? false : checkingHasNext,
                (mask & 512) != 0 ? SyncMode.DEFAULT : okHttpType);
    }

    @Override
    public Map getParams() {
        // LinkedHashMap keeps insertion order, so parameters come out in the order they are added.
        Map params = new LinkedHashMap();
        params.put("is_sdk", String.valueOf(true));
        // Zero or a negative id means no parent message, and the key is omitted.
        if (this.parentMessageId > 0L) {
            params.put("parent_message_id", String.valueOf(this.parentMessageId));
        }

        Either idOrTimestamp = this.messageIdOrTimestamp;
        // If the anchor is neither Left nor Right, neither message_id nor message_ts is sent.
        if (idOrTimestamp instanceof Either.Left) {
            params.put("message_id", String.valueOf(((Number)((Either.Left)this.messageIdOrTimestamp).getValue()).longValue()));
        } else if (idOrTimestamp instanceof Either.Right) {
            params.put("message_ts", String.valueOf(((Number)((Either.Right)this.messageIdOrTimestamp).getValue()).longValue()));
        }

        params.put("prev_limit", String.valueOf(this.messageListParams.getPrevResultSize()));
        params.put("next_limit", String.valueOf(this.messageListParams.getNextResultSize()));
        params.put("reverse", String.valueOf(this.messageListParams.isReverse()));
        // Inclusive is forced on when both page sizes are positive. Prev 20 and next 20 with
        // isInclusive false give "true"; prev 0 and next 20 give "false".
        params.put("include", String.valueOf(this.messageListParams.isInclusive() || this.messageListParams.getPrevResultSize() > 0 && this.messageListParams.getNextResultSize() > 0));
        String messageType;
        switch (this.messageListParams.getMessageType()) {
            // ALL maps to null instead of a type value; any other type sends its own value.
            case ALL:
                messageType = null;
                break;
            default:
                messageType = this.messageListParams.getMessageType().getValue();
                break;
        }

        ParamUtils.put(params, "message_type", messageType);
        // Empty custom types send the wildcard "*"; non-empty ones are reported through
        // getFilterParams instead.
        if (this.messageListParams.getCustomTypes().isEmpty()) {
            params.put("custom_types", "*");
        }

        ParamsHelper.addTo(params, this.messageListParams.getExtraParams());
        // Put after the extra params, so this key and the ones below replace any same-named extra
        // entry.
        params.put("include_poll_details", "true");
        Object listParams = this.messageListParams;
        // The reply type comes from the channel params, and the subchannel flag is sent only for
        // open channels. OtherMessageListParams always asks for ReplyTypeFilter.ALL, and any other
        // params type sends no reply type.
        if (listParams instanceof ChannelMessageListParams) {
            params.put("include_reply_type", ((ChannelMessageListParams)this.messageListParams).getReplyType().getValue());
            if (((ChannelMessageListParams)this.messageListParams).getShowSubchannelMessagesOnly() && this.isOpenChannel) {
                params.put("show_subchannel_messages_only", "true");
            }
        } else if (listParams instanceof OtherMessageListParams) {
            params.put("include_reply_type", ReplyTypeFilter.ALL.getValue());
        }

        // The current flag is passed both as its string and through a supplier that reads the same
        // field.
        ParamUtils.putLazy(params, "checking_continuous_messages", String.valueOf(this.checkingContinuous), new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return MessageListParams2.this.checkingContinuous;
            }
        });
        ParamUtils.putLazy(params, "checking_has_next", String.valueOf(this.checkingHasNext), new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return MessageListParams2.this.checkingHasNext;
            }
        });
        params.put("sdk_source", this.source.getValue());
        return params;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isIncludeMetadata() {
        return this.includeMetadata;
    }

    @Override
    public boolean isLoadedState() {
        return this.isLoaded;
    }

    @Override
    public boolean isCacheable() {
        return this.isCacheable;
    }

    @Override
    public SyncMode getOkHttpType() {
        return this.okHttpType;
    }

    @Override
    public Set getCustomFields() {
        return ChannelListParams.DefaultImpls.getCustomFields(this);
    }

    @Override
    public boolean isSessionKeyRequired() {
        return ChannelListParams.DefaultImpls.isSessionKeyRequired(this);
    }

    @Override
    public Map getCustomHeader() {
        return ChannelListParams.DefaultImpls.getCustomHeader(this);
    }

    @Override
    public String getRequestId() {
        return ChannelListParams.DefaultImpls.getRequestId(this);
    }

    @Override
    public boolean isCurrentUserRequired() {
        return ChannelListParams.DefaultImpls.isCurrentUserRequired(this);
    }

    @Override
    public String getOriginalUrl() {
        return ChannelListParams.DefaultImpls.getOriginalUrl(this);
    }

    @Override
    public boolean isLogEnabled() {
        return ChannelListParams.DefaultImpls.isLogEnabled(this);
    }

    @Override
    public Map getFilterParams() {
        Map params = new LinkedHashMap();
        // Built separately from getParams; each key is present only when its collection is
        // non-empty.
        Collection customTypes = this.messageListParams.getCustomTypes();
        List senderIds = this.messageListParams.getSenderIds();
        Set senderIdSet = null;
        if (senderIds != null) {
            // Sender ids are de-duplicated; a null list leaves senderIdSet null and the key out.
            senderIdSet = CollectionsKt.toSet(senderIds);
        }

        if (!customTypes.isEmpty()) {
            params.put("custom_types", customTypes);
        }

        if (senderIdSet != null && !senderIdSet.isEmpty()) {
            params.put("sender_ids", senderIdSet);
        }

        return params;
    }

}
