/*
 * Sync parameters for one channel and fetch trigger, extended with a start and an end time in
 * milliseconds that are exposed through getters.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelTriggerEvent extends SyncParams {
    public final long endTimeMillis;
    public final long startTimeMillis;

    /**
     * The superclass gets channel, trigger and null; a null channel or trigger still fails the
     * checks that follow.
     */
    public ChannelTriggerEvent(Channel channel, FetchType trigger, long startTimeMillis, long endTimeMillis) {
        super(channel, trigger, null);
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
    }

    public final long getEndTimeMillis() {
        return this.endTimeMillis;
    }

    public final long getStartTimeMillis() {
        return this.startTimeMillis;
    }
}
