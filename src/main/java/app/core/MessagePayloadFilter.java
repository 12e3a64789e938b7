/*
 * Bundles four boolean switches for optional message payload parts: the meta array, reactions,
 * parent message info and thread info. Shorter constructors forward to a bitmask constructor that
 * sets every omitted trailing flag to false. copy and copyWithDefaults build new instances,
 * allFalse turns every flag off and Companion.allTrue turns every flag on. The fields are public
 * and not final, so an instance can change in place, and equals and hashCode read whatever values
 * are current.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessagePayloadFilter {
    public static final Companion Companion = new Companion(null);
    /**
     * Public and mutable: changing a flag after the object is placed in a hash-based collection
     * changes its hash.
     */
    public boolean includeMetaArray;
    public boolean includeParentMessageInfo;
    public boolean includeReactions;
    public boolean includeThreadInfo;

    public MessagePayloadFilter() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four flags take the default false.
        this(false, false, false, false, 15, null);
    }

    public MessagePayloadFilter(boolean includeMetaArray) {
        // Mask 14 is 2|4|8: only includeMetaArray comes from the argument.
        this(includeMetaArray, false, false, false, 14, null);
    }

    public MessagePayloadFilter(boolean includeMetaArray, boolean includeReactions) {
        // Mask 12 is 4|8: the first two flags come from arguments and the last two default to
        // false.
        this(includeMetaArray, includeReactions, false, false, 12, null);
    }

    public MessagePayloadFilter(boolean includeMetaArray, boolean includeReactions, boolean includeParentMessageInfo) {
        // Mask 8 defaults only includeThreadInfo.
        this(includeMetaArray, includeReactions, includeParentMessageInfo, false, 8, null);
    }

    public MessagePayloadFilter(boolean includeMetaArray, boolean includeReactions, boolean includeParentMessageInfo, boolean includeThreadInfo) {
        this.includeMetaArray = includeMetaArray;
        this.includeReactions = includeReactions;
        this.includeParentMessageInfo = includeParentMessageInfo;
        this.includeThreadInfo = includeThreadInfo;
    }

    public MessagePayloadFilter(boolean z, boolean z2, boolean z3, boolean z4, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // A set bit means "use the default false" instead of the passed value. Example: mask 12
        // has bits 4 and 8 set, so z3 and z4 become false while z and z2 pass through.
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? false : z2, (i & 4) != 0 ? false : z3, (i & 8) != 0 ? false : z4);
    }

    public static MessagePayloadFilter copyWithDefaults(MessagePayloadFilter messagePayloadFilter, boolean z, boolean z2, boolean z3, boolean z4, int i, Object obj) {
        // Here a set bit means "keep this object's current value". With mask 0 every passed
        // argument is used; with mask 2, includeReactions is kept whatever z2 is.
        return messagePayloadFilter.copy((i & 1) != 0 ? messagePayloadFilter.includeMetaArray : z, (i & 2) != 0 ? messagePayloadFilter.includeReactions : z2, (i & 4) != 0 ? messagePayloadFilter.includeParentMessageInfo : z3, (i & 8) != 0 ? messagePayloadFilter.includeThreadInfo : z4);
    }

    public final MessagePayloadFilter allFalse() {
        // Mask 0 takes all four false arguments, so the result has every flag off while this
        // instance is left unchanged.
        return copyWithDefaults(this, false, false, false, false, 0, null);
    }

    public final MessagePayloadFilter copy(boolean includeMetaArray, boolean includeReactions, boolean includeParentMessageInfo, boolean includeThreadInfo) {
        return new MessagePayloadFilter(includeMetaArray, includeReactions, includeParentMessageInfo, includeThreadInfo);
    }

    public final boolean getIncludeMetaArray() {
        return this.includeMetaArray;
    }

    public final boolean getIncludeParentMessageInfo() {
        return this.includeParentMessageInfo;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessagePayloadFilter)) {
            return false;
        }
        MessagePayloadFilter messagePayloadFilter = (MessagePayloadFilter) obj;
        if (this.includeMetaArray != messagePayloadFilter.includeMetaArray || this.includeReactions != messagePayloadFilter.includeReactions || this.includeParentMessageInfo != messagePayloadFilter.includeParentMessageInfo || this.includeThreadInfo != messagePayloadFilter.includeThreadInfo) {
            return false;
        }
        return true;
    }

    public final boolean getIncludeReactions() {
        return this.includeReactions;
    }

    public final boolean getIncludeThreadInfo() {
        return this.includeThreadInfo;
    }

    public int hashCode() {
        int iHashCode = this.includeMetaArray ? 1 : 0;
        // Each flag counts as 0 or 1 and is folded with 31. Only includeThreadInfo true gives 1;
        // only includeMetaArray true gives 31³ = 29791.
        return (((((iHashCode * 31) + (this.includeReactions ? 1 : 0)) * 31) + (this.includeParentMessageInfo ? 1 : 0)) * 31) + (this.includeThreadInfo ? 1 : 0);
    }

    public String toString() {
        boolean includeMetaArray = this.includeMetaArray;
        boolean includeReactions = this.includeReactions;
        boolean includeParentMessageInfo = this.includeParentMessageInfo;
        boolean includeThreadInfo = this.includeThreadInfo;
        StringBuilder sb = new StringBuilder();
        sb.append("MessagePayloadFilter(includeMetaArray=");
        sb.append(includeMetaArray);
        sb.append(", includeReactions=");
        sb.append(includeReactions);
        sb.append(", includeParentMessageInfo=");
        sb.append(includeParentMessageInfo);
        sb.append(", includeThreadInfo=");
        sb.append(includeThreadInfo);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MessagePayloadFilter allTrue() {
            // Builds a new instance on each call, so callers may change its mutable flags without
            // affecting others.
            return new MessagePayloadFilter(true, true, true, true);
        }

        public Companion() {
        }
    }
}
