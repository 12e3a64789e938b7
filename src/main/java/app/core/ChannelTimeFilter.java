/*
 * One-argument callback that, given a GroupChannel, calls its cacheMessageChunk with a
 * MessageChunk built from the stored start time, end time and includeHidden flag, and returns the
 * Boolean result.
 */
package app.core;

public final class ChannelTimeFilter extends Lambda implements UnaryCallback {

    public final long startTime;
    public final long endTime;
    public final boolean includeHidden;

    public ChannelTimeFilter(long startTime, long endTime, boolean includeHidden) {
        super(1);
        this.startTime = startTime;
        this.endTime = endTime;
        this.includeHidden = includeHidden;
    }

    public final Boolean matches(GroupChannel groupChannel) {
        Intrinsics.checkNotNullParameter(groupChannel, "groupChannel");
        return groupChannel.cacheMessageChunk(new MessageChunk(this.startTime, this.endTime, this.includeHidden));
    }

    @Override
    public Object invoke(Object o1) {
        return matches((GroupChannel) o1);
    }
}
