/*
 * Holds the filters for a message list query on top of MessageParams, adding a reply type and a
 * subchannel-only flag. The constructors taking one custom type or a collection of custom types
 * pass the shared filters to the base class. The mask-and-marker variants substitute false for the
 * flag when bit 0x200 is set. accepts applies the base filter and then rejects replies according
 * to replyType. copyWith and Companion.create start from the no-argument constructor and fill
 * values through the base setters, and three counting helpers tally messages by comparing each
 * message's x() with a timestamp.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Parameters that filter the messages of a message list query.
 */
public final class MessageListParams extends MessageParams {

    /**
     * Shared factory whose create builds parameters for one sync direction.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Starts at NONE, so unless changed, accepts drops every message whose Y() is above zero.
     */
    public ReplyType replyType = ReplyType.NONE;
    /**
     * Stored, copied and printed, but accepts does not read it.
     */
    public boolean showSubchannelMessagesOnly;

    /**
     * Delegates to the masked constructor with mask 512, which is 0x200, so
     * showSubchannelMessagesOnly always ends up false on this path.
     */
    public MessageListParams(int prevResultSize, int nextResultSize, MessageType messageTypeFilter, String customType,
            List<String> userIds, boolean includeReplies, boolean includeParentMessage,
            MessagePayloadFilter messagePayloadFilter, ReplyType replyType) {
        this(prevResultSize, nextResultSize, messageTypeFilter, customType, userIds, includeReplies,
                includeParentMessage, messagePayloadFilter, replyType, false, 512, null);
        Intrinsics.l(messagePayloadFilter, "messagePayloadFilter");
        Intrinsics.l(replyType, "replyType");
    }

    /**
     * Same as the single-custom-type form: mask 512 sets bit 0x200 and forces the flag to false.
     */
    public MessageListParams(int prevResultSize, int nextResultSize, MessageType messageTypeFilter,
            Collection<String> customTypes, List<String> userIds, boolean includeReplies,
            boolean includeParentMessage, MessagePayloadFilter messagePayloadFilter, ReplyType replyType) {
        this(prevResultSize, nextResultSize, messageTypeFilter, customTypes, userIds, includeReplies,
                includeParentMessage, messagePayloadFilter, replyType, false, 512, null);
        Intrinsics.l(messagePayloadFilter, "messagePayloadFilter");
        Intrinsics.l(replyType, "replyType");
    }

    /**
     * Leaves the base values at whatever MessageParams sets, replyType at NONE and the flag false;
     * create and copyWith start from here and set the rest afterwards.
     */
    public MessageListParams() {
        super();
    }

    /**
     * When bit 0x200 of mask is set, the passed flag is ignored and false is used; for example
     * mask 0 keeps the caller's true, while mask 512 turns it into false. The marker is never
     * read.
     */
    public MessageListParams(int prevResultSize, int nextResultSize, MessageType messageTypeFilter,
            Collection customTypes, List userIds, boolean includeReplies, boolean includeParentMessage,
            MessagePayloadFilter messagePayloadFilter, ReplyType replyType, boolean showSubchannelMessagesOnly,
            int mask, DefaultConstructorMarker marker) {
        this(prevResultSize, nextResultSize, messageTypeFilter, customTypes, userIds, includeReplies,
                includeParentMessage, messagePayloadFilter, replyType,
                (mask & 0x200) != 0 ? false : showSubchannelMessagesOnly);
    }

    /**
     * The base constructor receives the shared filters first; only then are the two fields of this
     * class set.
     */
    public MessageListParams(int prevResultSize, int nextResultSize, MessageType messageTypeFilter,
            Collection<String> customTypes, List<String> userIds, boolean includeReplies,
            boolean includeParentMessage, MessagePayloadFilter messagePayloadFilter, ReplyType replyType,
            boolean showSubchannelMessagesOnly) {
        super(prevResultSize, nextResultSize, messageTypeFilter, customTypes, userIds, includeReplies,
                includeParentMessage, messagePayloadFilter);
        Intrinsics.l(messagePayloadFilter, "messagePayloadFilter");
        Intrinsics.l(replyType, "replyType");
        this.replyType = replyType;
        this.showSubchannelMessagesOnly = showSubchannelMessagesOnly;
    }

    /**
     * Mirrors the collection variant: bit 0x200 of mask replaces the flag with false, and the
     * marker is not read.
     */
    public MessageListParams(int prevResultSize, int nextResultSize, MessageType messageTypeFilter, String customType,
            List userIds, boolean includeReplies, boolean includeParentMessage,
            MessagePayloadFilter messagePayloadFilter, ReplyType replyType, boolean showSubchannelMessagesOnly,
            int mask, DefaultConstructorMarker marker) {
        this(prevResultSize, nextResultSize, messageTypeFilter, customType, userIds, includeReplies,
                includeParentMessage, messagePayloadFilter, replyType,
                (mask & 0x200) != 0 ? false : showSubchannelMessagesOnly);
    }

    public MessageListParams(int prevResultSize, int nextResultSize, MessageType messageTypeFilter, String customType,
            List<String> userIds, boolean includeReplies, boolean includeParentMessage,
            MessagePayloadFilter messagePayloadFilter, ReplyType replyType, boolean showSubchannelMessagesOnly) {
        super(prevResultSize, nextResultSize, messageTypeFilter, customType, userIds, includeReplies,
                includeParentMessage, messagePayloadFilter);
        Intrinsics.l(messagePayloadFilter, "messagePayloadFilter");
        Intrinsics.l(replyType, "replyType");
        this.replyType = replyType;
        this.showSubchannelMessagesOnly = showSubchannelMessagesOnly;
    }

    /**
     * Calls [copyWith], taking every value whose bit is set in [mask] from [params].
     */
    public static MessageListParams copyWith$default(MessageListParams params, int prevResultSize,
            int nextResultSize, MessageType messageTypeFilter, String customType, Collection customTypes,
            List userIds, boolean includeReplies, boolean includeParentMessage,
            MessagePayloadFilter messagePayloadFilter, ReplyType replyType, boolean showSubchannelMessagesOnly,
            int mask, Object unused) {
        // Each bit picks the current value over the argument. For example, mask 0x201 keeps this
        // object's h() and replyType and uses the caller's values for everything else. Bit 8
        // covers the single custom type, read from b(), and bit 0x10 the collection, read from
        // i(); the trailing Object is not read.
        return params.copyWith((mask & 1) != 0 ? params.h() : prevResultSize,
                (mask & 2) != 0 ? params.g() : nextResultSize,
                (mask & 4) != 0 ? params.f() : messageTypeFilter,
                (mask & 8) != 0 ? params.b() : customType,
                (mask & 0x10) != 0 ? params.i() : customTypes,
                (mask & 0x20) != 0 ? params.k() : userIds,
                (mask & 0x40) != 0 ? params.d() : includeReplies,
                (mask & 0x80) != 0 ? params.j() : includeParentMessage,
                (mask & 0x100) != 0 ? params.e() : messagePayloadFilter,
                (mask & 0x200) != 0 ? params.replyType : replyType,
                (mask & 0x400) != 0 ? params.showSubchannelMessagesOnly : showSubchannelMessagesOnly);
    }

    /**
     * Returns a copy of these parameters.
     */
    public final MessageListParams duplicate() {
        // Passes i() as the custom type collection and no separate single custom type. copyWith,
        // by contrast, resolves both through PairFactory.a.
        return new MessageListParams(h(), g(), f(), i(), k(), d(), j(), e(), this.replyType,
                this.showSubchannelMessagesOnly);
    }

    /**
     * Returns the reply type of messages to be queried.
     */
    public final ReplyType getReplyType() {
        return this.replyType;
    }

    public final boolean getShowSubchannelMessagesOnly() {
        return this.showSubchannelMessagesOnly;
    }

    public final void setReplyType(ReplyType replyType) {
        Intrinsics.l(replyType, "<set-?>");
        this.replyType = replyType;
    }

    @Override
    public boolean accepts(BaseMessage2 message) {
        Intrinsics.l(message, "message");
        // A message the base filter rejects never reaches the reply checks below.
        if (!super.accepts(message)) {
            return false;
        } else {
            // NONE rejects any message with Y() above zero. ONLY_REPLY_TO_CHANNEL rejects such a
            // message only when v0() is false. Every other reply type passes. Example: with Y() 42
            // and v0() true, NONE rejects while ONLY_REPLY_TO_CHANNEL accepts; with Y() 0, both
            // accept.
            switch (this.replyType) {
                case NONE:
                    if (message.Y() > 0L) {
                        Logger3.e("++ Message's replyType(" + this.replyType + ") doesn't match. parentMessageId: " + message.Y());
                        return false;
                    }
                    break;

                case ONLY_REPLY_TO_CHANNEL:
                    if (message.Y() > 0L && !message.v0()) {
                        Logger3.e("++ Message's replyType(" + this.replyType + ") doesn't match. parentMessageId: " + message.Y() + ", isReplyToChannel: " + message.v0());
                        return false;
                    }
                    break;

                default:
                    break;

            }

            return true;
        }
    }

    @Override
    public String toString() {
        // Prints this class's two fields first, then appends the base class text after ") ".
        StringBuilder builder = new StringBuilder();
        builder.append("MessageListParams(replyType=");
        builder.append(this.replyType);
        builder.append(", showSubchannelMessagesOnly=");
        builder.append(this.showSubchannelMessagesOnly);
        builder.append(") ");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Builds [MessageListParams] for a [MessageSync.Direction].
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Example: PREV with size 20 sets r(20) and q(0), and NEXT with size 20 sets r(0) and
         * q(20); any other direction sets both to 0. replyType ALL means accepts filters no
         * replies, and message type ALL is set as well.
         */
        public final MessageListParams create(MessageSync.Direction direction, int size) {
            Intrinsics.l(direction, "direction");
            MessageListParams params = new MessageListParams();
            params.r((direction == MessageSync.Direction.PREV) ? size : 0);
            params.q((direction != MessageSync.Direction.NEXT) ? 0 : size);
            params.n(true);
            params.m(null);
            params.t(null);
            params.p(MessageType.ALL);
            params.setReplyType(ReplyType.ALL);
            params.o(MessagePayloadFilter.e.a());
            return params;
        }
    }

    /**
     * Returns new parameters built from the given values.
     */
    public final MessageListParams copyWith(final int prevResultSize, final int nextResultSize,
            MessageType messageTypeFilter, String customType, Collection<String> customTypes, List<String> userIds,
            boolean includeReplies, boolean includeParentMessage, MessagePayloadFilter messagePayloadFilter,
            ReplyType replyType, boolean showSubchannelMessagesOnly) {
        Intrinsics.l(messageTypeFilter, "messageTypeFilter");
        Intrinsics.l(messagePayloadFilter, "messagePayloadFilter");
        Intrinsics.l(replyType, "replyType");
        // Builds a new object rather than changing this one, so the receiver stays untouched.
        MessageListParams result = new MessageListParams();
        result.r(prevResultSize);
        result.q(nextResultSize);
        result.p(messageTypeFilter);
        // A null userIds list stays null; otherwise it goes through SetUtils.u1 before being
        // stored.
        result.t((userIds != null) ? SetUtils.u1(userIds) : null);
        result.n(includeReplies);
        result.s(includeParentMessage);
        result.o(MessagePayloadFilter.c(messagePayloadFilter, false, false, false, false, 15, null));
        result.replyType = replyType;
        result.showSubchannelMessagesOnly = showSubchannelMessagesOnly;
        // The custom types are resolved by PairFactory.a from this object's c() and b() together
        // with the new collection and single value. Only non-null halves of the pair are set, so a
        // null half leaves the result at its constructor default.
        Pair2 params = PairFactory.a(this.c(), customTypes, this.b(), customType);
        final Collection customTypesResult = (Collection) params.getFirst();
        final String customTypeResult = (String) params.getSecond();
        if (customTypesResult != null) {
            result.m(SetUtils.u1((Iterable) customTypesResult));
        }
        if (customTypeResult != null) {
            result.l(customTypeResult);
        }
        return result;
    }

    /**
     * Counts messages whose x() differs from timestamp; for example, x() values 5, 7 and 7 with
     * timestamp 7 give 1.
     */
    public final int countMessagesNotEqualTo(List<? extends BaseMessage2> messages, long timestamp) {
        Intrinsics.l(messages, "messages");
        int i = 0;
        // An empty list returns 0 without creating an iterator.
        if (messages != null && messages.isEmpty()) {
            return 0;
        }
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            BaseMessage2 element = (BaseMessage2) iterator.next();
            if (element.x() != timestamp) {
                // The counter can only drop below zero after int overflow past Integer.MAX_VALUE,
                // and in that case Collections2.y() is called.
                if (++i < 0) {
                    Collections2.y();
                }
            }
        }
        return i;
    }

    /**
     * Strictly greater than timestamp: x() values 5, 7 and 9 with timestamp 7 give 1, and the 7 is
     * not counted.
     */
    public final int countMessagesAfter(List<? extends BaseMessage2> messages, long timestamp) {
        Intrinsics.l(messages, "messages");
        int i = 0;
        if (messages != null && messages.isEmpty()) {
            return 0;
        }
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            BaseMessage2 element = (BaseMessage2) iterator.next();
            if (element.x() > timestamp) {
                // As in the other counters, a negative value here means int overflow, which
                // triggers Collections2.y().
                if (++i < 0) {
                    Collections2.y();
                }
            }
        }
        return i;
    }

    /**
     * Strictly less than timestamp: x() values 5, 7 and 9 with timestamp 7 give 1. A message equal
     * to timestamp is counted by neither this nor countMessagesAfter.
     */
    public final int countMessagesBefore(List<? extends BaseMessage2> messages, long timestamp) {
        Intrinsics.l(messages, "messages");
        int i = 0;
        if (messages != null && messages.isEmpty()) {
            return 0;
        }
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            BaseMessage2 element = (BaseMessage2) iterator.next();
            if (element.x() < timestamp) {
                // Same int overflow guard as in the other two counters.
                if (++i < 0) {
                    Collections2.y();
                }
            }
        }
        return i;
    }
}
