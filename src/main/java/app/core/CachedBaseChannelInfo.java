/*
 * Immutable value that pairs a required Channel with a count of cached messages. Equality and
 * hashing cover both fields.
 */
package app.core;

public final class CachedBaseChannelInfo {
    public final int cachedMessageCount;
    public final Channel channel;

    public CachedBaseChannelInfo(Channel channel, int cachedMessageCount) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.channel = channel;
        this.cachedMessageCount = cachedMessageCount;
    }

    public final int getCachedMessageCount() {
        return this.cachedMessageCount;
    }

    public final Channel getChannel() {
        return this.channel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CachedBaseChannelInfo)) {
            return false;
        }
        CachedBaseChannelInfo that = (CachedBaseChannelInfo) other;
        if (!Intrinsics.areEqual(this.channel, that.channel)) {
            return false;
        }
        return this.cachedMessageCount == that.cachedMessageCount;
    }

    @Override
    public int hashCode() {
        // Computed as channel hash × 31 + count, since Integer.hashCode(n) is n. For example,
        // channel hash 10 with count 3 gives 313. Instances that are equal by equals therefore
        // hash the same.
        return (this.channel.hashCode() * 31) + Integer.hashCode(this.cachedMessageCount);
    }

    @Override
    public String toString() {
        Channel channel = this.channel;
        int i = this.cachedMessageCount;
        // Shows the channel only by its URL, not by its own toString.
        return "CachedBaseChannelInfo(channel=" + channel.getUrl() + ", cachedMessageCount=" + i + ")";
    }
}
