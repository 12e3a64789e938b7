/*
 * Value holder for one group channel in a sort: the order, the channel, an optional base value,
 * two list flags and two callbacks. All fields are final and set by the constructor. equals and
 * hashCode cover all seven fields, so two instances are equal only when each field matches.
 */
package app.core;

public final class GroupChannelSortData2 {

    public final ChannelSortOrder sortOrder;

    public final ChatGroupChannel channel;

    public final SortBaseValue baseValue;

    public final boolean hasMore;

    public final boolean listEmpty;

    public final UnaryCallback channelBelongsTo;

    public final UnaryCallback containsChannel;

    /**
     * Four arguments are checked for null at once; baseValue is the only reference left unchecked
     * and may be null.
     */
    public GroupChannelSortData2(ChannelSortOrder channelSortOrder, ChatGroupChannel groupChannel, SortBaseValue sortBaseValue, boolean hasMore, boolean listEmpty, UnaryCallback channelBelongsTo, UnaryCallback containsChannel) {
        Intrinsics.checkNotNullParameter(channelSortOrder, "order");
        Intrinsics.checkNotNullParameter(groupChannel, "channel");
        Intrinsics.checkNotNullParameter(channelBelongsTo, "channelBelongsTo");
        Intrinsics.checkNotNullParameter(containsChannel, "containsChannel");
        this.sortOrder = channelSortOrder;
        this.channel = groupChannel;
        this.baseValue = sortBaseValue;
        this.hasMore = hasMore;
        this.listEmpty = listEmpty;
        this.channelBelongsTo = channelBelongsTo;
        this.containsChannel = containsChannel;
    }

    public final SortBaseValue getBaseValue() {
        return this.baseValue;
    }

    public final ChatGroupChannel getChannel() {
        return this.channel;
    }

    public final UnaryCallback getChannelBelongsTo() {
        return this.channelBelongsTo;
    }

    public final UnaryCallback getContainsChannel() {
        return this.containsChannel;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupChannelSortData2)) {
            return false;
        }
        GroupChannelSortData2 sortData = (GroupChannelSortData2) other;
        // The order is compared by reference and the other objects by equals through areEqual,
        // which also treats two nulls as equal. Callbacks that do not override equals match only
        // when they are the same object.
        if (this.sortOrder != sortData.sortOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channel, sortData.channel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.baseValue, sortData.baseValue)) {
            return false;
        }
        if (this.hasMore != sortData.hasMore) {
            return false;
        }
        if (this.listEmpty != sortData.listEmpty) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelBelongsTo, sortData.channelBelongsTo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.containsChannel, sortData.containsChannel)) {
            return false;
        }
        return true;
    }

    public final boolean isListEmpty() {
        return this.listEmpty;
    }

    public final ChannelSortOrder getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public int hashCode() {
        // Folds the same seven fields as equals, using factor 31, with a null baseValue counting 0
        // and each flag 1 or 0. Flipping hasMore alone shifts the hash by 31 cubed, 29791,
        // wrapping on int overflow.
        int iHashCode = ((this.sortOrder.hashCode() * 31) + this.channel.hashCode()) * 31;
        SortBaseValue baseValue = this.baseValue;
        return ((((((((iHashCode + (baseValue == null ? 0 : baseValue.hashCode())) * 31) + (this.hasMore ? 1 : 0)) * 31) + (this.listEmpty ? 1 : 0)) * 31) + this.channelBelongsTo.hashCode()) * 31) + this.containsChannel.hashCode();
    }

    @Override
    public String toString() {
        // Shows the channel by its URL and name rather than by its own toString.
        return "GroupChannelSortData2(order=" + this.sortOrder + ", channel=" + this.channel.getUrl() + " / " + this.channel.getName() + ", baseValue=" + this.baseValue + ", hasMore=" + this.hasMore + ", listEmpty=" + this.listEmpty + ", channelBelongsTo=" + this.channelBelongsTo + ", containsChannel=" + this.containsChannel + ')';
    }
}
