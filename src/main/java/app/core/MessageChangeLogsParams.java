/*
 * Holds the payload filter and reply type used when requesting message change logs. Constructors
 * that take fewer arguments pass a bit mask to the synthetic constructor: bit 1 substitutes a
 * filter built from four false flags, and bit 2 substitutes ReplyType.NONE. The two-argument
 * constructor stores the result of duplicate() on the given filter. The nested Factory builds
 * instances either from defaults, where a missing reply type becomes ReplyType.ALL, or from a
 * MessageListParams, taking its filter and reply type.
 */
package app.core;

public final class MessageChangeLogsParams {
    public static final Factory Companion = new Factory(null);
    public MessagePayloadFilter messagePayloadFilter;
    public ReplyType replyType;

    /**
     * Mask 3 sets both bits, so the filter and the reply type both take their defaults.
     */
    public MessageChangeLogsParams() {
        this(null, null, 3, null);
    }

    /**
     * Mask 2 keeps the given filter and defaults only the reply type, to NONE.
     */
    public MessageChangeLogsParams(MessagePayloadFilter messagePayloadFilter) {
        this(messagePayloadFilter, null, 2, null);
    }

    public MessageChangeLogsParams(MessagePayloadFilter messagePayloadFilter, ReplyType replyType) {
        Checks.checkParameter(messagePayloadFilter, "messagePayloadFilter");
        Checks.checkParameter(replyType, "replyType");
        this.messagePayloadFilter = messagePayloadFilter;
        this.replyType = replyType;
        // Overwrites the assignment two lines up, so the stored filter is whatever duplicate()
        // returns.
        this.messagePayloadFilter = messagePayloadFilter.duplicate();
    }

    public /* synthetic */ MessageChangeLogsParams(MessagePayloadFilter messagePayloadFilter, ReplyType replyType, int i, ConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? new MessagePayloadFilter(false, false, false, false, 15, null) : messagePayloadFilter, (i & 2) != 0 ? ReplyType.NONE : replyType);
    }

    /**
     * Bits in i pick which arguments fall back to this instance's current values. Bit 1 keeps the
     * filter and bit 2 keeps the reply type, so mask 3 reproduces both fields.
     */
    public static /* synthetic */ MessageChangeLogsParams copyOf$default(MessageChangeLogsParams messageChangeLogsParams, MessagePayloadFilter messagePayloadFilter, ReplyType replyType, int i, Object obj) {
        if ((i & 1) != 0) {
            messagePayloadFilter = messageChangeLogsParams.messagePayloadFilter;
        }
        if ((i & 2) != 0) {
            replyType = messageChangeLogsParams.replyType;
        }
        return messageChangeLogsParams.copy(messagePayloadFilter, replyType);
    }

    public static final MessageChangeLogsParams fromParams(MessageListParams messageListParams) {
        return Companion.fromParams(messageListParams);
    }

    public final MessageChangeLogsParams copy(MessagePayloadFilter messagePayloadFilter, ReplyType replyType) {
        Checks.checkParameter(messagePayloadFilter, "messagePayloadFilter");
        Checks.checkParameter(replyType, "replyType");
        return new MessageChangeLogsParams(messagePayloadFilter, replyType);
    }

    public final MessagePayloadFilter getMessagePayloadFilter() {
        return this.messagePayloadFilter;
    }

    public final ReplyType getReplyType() {
        return this.replyType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageChangeLogsParams)) {
            return false;
        }
        MessageChangeLogsParams other = (MessageChangeLogsParams) obj;
        if (!Checks.areEqual(this.messagePayloadFilter, other.messagePayloadFilter)) {
            return false;
        }
        // ReplyType is compared by identity, which is enough for enum constants.
        return this.replyType == other.replyType;
    }

    public int hashCode() {
        // Combines the two hashes with the 31 multiplier; for example, a filter hash of 2 and a
        // reply hash of 5 give 2*31+5 = 67.
        return (this.messagePayloadFilter.hashCode() * 31) + this.replyType.hashCode();
    }

    public String toString() {
        return "MessageChangeLogsParams(messagePayloadFilter=" + this.messagePayloadFilter + ", replyType=" + this.replyType + ')';
    }

    public static final class Factory {
        public /* synthetic */ Factory(ConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Bit 1 of i replaces the argument with null, which create then turns into ReplyType.ALL.
         */
        public static /* synthetic */ MessageChangeLogsParams createDefault$default(Factory factory, MessageListParams messageListParams, int i, Object obj) {
            if ((i & 1) != 0) {
                messageListParams = null;
            }
            return factory.create(messageListParams);
        }

        public Factory() {
        }

        /**
         * Uses MessagePayloadFilter.Companion.createDefault() for the filter. The reply type comes
         * from the list params and falls back to ALL when either the params or their reply type is
         * null, whereas the no-argument constructor defaults it to NONE.
         */
        public final MessageChangeLogsParams create(MessageListParams messageListParams) {
            MessagePayloadFilter messagePayloadFilter = MessagePayloadFilter.Companion.createDefault();
            ReplyType replyType;
            if (messageListParams == null || (replyType = messageListParams.getReplyType()) == null) {
                replyType = ReplyType.ALL;
            }
            return new MessageChangeLogsParams(messagePayloadFilter, replyType);
        }

        /**
         * Passes the list params' filter through copy$default and takes their reply type as it is.
         */
        public final MessageChangeLogsParams fromParams(MessageListParams messageListParams) {
            Checks.checkParameter(messageListParams, "params");
            return new MessageChangeLogsParams(MessagePayloadFilter.copy$default(messageListParams.getMessagePayloadFilter(), false, false, false, false, 15, null), messageListParams.getReplyType());
        }
    }
}
