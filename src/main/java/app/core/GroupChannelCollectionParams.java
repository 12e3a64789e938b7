/*
 * Carries the inputs for creating a group channel collection: a required channel list query, an
 * optional handler, and a mutable enabled flag. equals, hashCode, copy and toString use only the
 * query and the handler, so two instances that differ only in enabled compare equal. The bitmask
 * constructor and copyWithDefaults$default fill in defaults for each argument whose bit is set,
 * and the no-argument and one-argument constructors rely on that.
 */
package app.core;

public final class GroupChannelCollectionParams {
    public boolean enabled;
    public GroupChannelCollectionHandler groupChannelCollectionHandler;
    public final GroupChannelListQuery query;

    /**
     * Bit 1 of i keeps this instance's query and bit 2 keeps its handler. For example, i = 3
     * copies both unchanged, while i = 2 takes the given query and keeps the current handler.
     */
    public static GroupChannelCollectionParams copyWithDefaults$default(GroupChannelCollectionParams groupChannelCollectionParams, GroupChannelListQuery groupChannelListQuery, GroupChannelCollectionHandler groupChannelCollectionHandler, int i, Object obj) {
        if ((i & 1) != 0) {
            groupChannelListQuery = groupChannelCollectionParams.query;
        }
        if ((i & 2) != 0) {
            groupChannelCollectionHandler = groupChannelCollectionParams.groupChannelCollectionHandler;
        }
        return groupChannelCollectionParams.copy(groupChannelListQuery, groupChannelCollectionHandler);
    }

    /**
     * The new instance starts with enabled false, because the constructor does not carry the flag
     * over.
     */
    public final GroupChannelCollectionParams copy(GroupChannelListQuery groupChannelListQuery, GroupChannelCollectionHandler groupChannelCollectionHandler) {
        Intrinsics.checkNotNullParameter(groupChannelListQuery, "query");
        return new GroupChannelCollectionParams(groupChannelListQuery, groupChannelCollectionHandler);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupChannelCollectionParams)) {
            return false;
        }
        GroupChannelCollectionParams groupChannelCollectionParams = (GroupChannelCollectionParams) obj;
        return Intrinsics.areEqual(this.query, groupChannelCollectionParams.query) && Intrinsics.areEqual(this.groupChannelCollectionHandler, groupChannelCollectionParams.groupChannelCollectionHandler);
    }

    @Override
    public int hashCode() {
        // A null handler adds 0; the query is never null because the constructor checks it. With
        // query hash 7 and handler hash 3, the result is 7*31+3 = 220.
        int hashCode = this.query.hashCode() * 31;
        GroupChannelCollectionHandler handler = this.groupChannelCollectionHandler;
        return hashCode + (handler == null ? 0 : handler.hashCode());
    }

    @Override
    public String toString() {
        return "GroupChannelCollectionCreateParams(query=" + this.query + ", groupChannelCollectionHandler=" + this.groupChannelCollectionHandler + ")";
    }

    public GroupChannelCollectionParams(GroupChannelListQuery groupChannelListQuery, GroupChannelCollectionHandler groupChannelCollectionHandler) {
        Intrinsics.checkNotNullParameter(groupChannelListQuery, "query");
        this.query = groupChannelListQuery;
        this.groupChannelCollectionHandler = groupChannelCollectionHandler;
    }

    public GroupChannelCollectionParams(GroupChannelListQuery groupChannelListQuery, GroupChannelCollectionHandler groupChannelCollectionHandler, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 swaps the query for one built by GroupChannel.companion.createDefaultQuery from a
        // fresh ChannelListQuery, and bit 2 sets the handler to null. The no-argument constructor
        // passes 3, which defaults both.
        this((i & 1) != 0 ? GroupChannel.companion.createDefaultQuery(new ChannelListQuery(null, false, false, false, null, null, null, null, null, null, null, null, null, null, 0, 32767, null)) : groupChannelListQuery, (i & 2) != 0 ? null : groupChannelCollectionHandler);
    }

    public final GroupChannelListQuery getQuery() {
        return this.query;
    }

    public GroupChannelCollectionParams(GroupChannelListQuery groupChannelListQuery) {
        // Mask 2 defaults only the handler, to null, and keeps the given query.
        this(groupChannelListQuery, (GroupChannelCollectionHandler) null, 2, (DefaultConstructorMarker) null);
    }

    public GroupChannelCollectionParams() {
        this(null, null, 3, null);
    }

    public final GroupChannelCollectionHandler getGroupChannelCollectionHandler() {
        return this.groupChannelCollectionHandler;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * enabled is not part of equals or hashCode, so toggling it leaves equality and hash placement
     * unchanged.
     */
    public final void setEnabled(boolean z) {
        this.enabled = z;
    }
}
