/*
 * Returns a group channel's message offset timestamp. loadMessages runs it on the channel and,
 * when the value is positive, uses it as an exclusive lower bound for older messages. INSTANCE is
 * a shared instance with no fields.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SyncedTsGetter extends Lambda<Long> implements Function1<GroupChannel, Long> {
    public static final SyncedTsGetter INSTANCE = new SyncedTsGetter();

    SyncedTsGetter() {
        super(1);
    }

    public final Long getLatestSyncedTs(GroupChannel groupChannel) {
        return groupChannel.getMessageOffsetTimestamp();
    }

    @Override
    public Long invoke(GroupChannel groupChannel) {
        return getLatestSyncedTs(groupChannel);
    }
}
