/*
 * Stat repository that keeps pending stats in a daily stats store, which is only built the first
 * time a method needs it. Stats are saved unless collection is disabled, and are read back with a
 * count limit. Stats are sendable when at least one is pending and the configured minimum interval
 * has passed since the last send. A successful send records the send time and marks the sent stats
 * deleted, while disabling stats or calling clearStats empties the store.
 */
package app.core;

import android.content.Context;

import com.sendbird.android.exception.SendbirdException;

import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class DailyStatRepository implements StatRepository {
    /**
     * Wraps StorageFactory, so the context and app id are only used to build the store when
     * getStorage first resolves it.
     */
    public final Lazy storageLazy;

    public DailyStatRepository(Context context, String appId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.storageLazy = LazyKt.lazy(new StorageFactory(context, appId));
    }

    @Override
    public void setAllowedStatTypes(Set allowedStatTypes) {
        Intrinsics.checkNotNullParameter(allowedStatTypes, "allowedStatTypes");
        this.getStorage().clearDisallowedStats2(allowedStatTypes);
    }

    @Override
    public List getStats(int requestedItemCount) {
        // The whole pending list is read from the store first, and the requested count is applied
        // afterwards.
        return ListUtils3.take(getStorage().getPendingStats(), requestedItemCount);
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onStatStatusChanged3(StatManager.StatState state, StatConfig statConfig) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(statConfig, "statConfig");
        Logger4.log(">> DailyStatRepository::onStatStatusChanged() stats: " + state);
        // Only DISABLED clears the store; every other state keeps what has already been saved.
        if (state == StatManager.StatState.DISABLED) {
            this.clearStats();
        }
    }

    @Override
    public boolean isSendable2(StatConfig statConfig, boolean isRetry) {
        Intrinsics.checkNotNullParameter(statConfig, "statConfig");
        // The configured interval is in seconds and is scaled to milliseconds, so a minimum
        // interval of 60 becomes 60000.
        final long minimumInterval = statConfig.getMinInterval() * 1000;
        final int count = getStorage().countPendingStats();
        Logger4.log("isSendable() count: " + count);
        // With nothing pending there is nothing to send, however long ago the last send was.
        if (count <= 0) {
            return false;
        }
        long lastSentAt = getStorage().getLastSentAt();
        // Time elapsed since the last recorded send. For example, with lastSentAt 10000 and now
        // 75000 the interval is 65000, which passes a 60000 minimum.
        final var interval = SystemClock2.now() - lastSentAt;
        Logger4.log("isSendable() interval: " + interval + ", count: " + count + ", minimum interval: " + minimumInterval);
        return interval >= minimumInterval;
    }

    @Override
    public boolean saveStats2(StatManager.StatState state, StatEvent stat) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(stat, "stat");
        Logger4.log(">> DailyStatRepository::saveStats(stat: " + stat + ") state: " + state);
        // Only BaseStat2 instances can be stored; any other stat type is rejected with false
        // before the state is looked at.
        if (!(stat instanceof BaseStat2)) {
            Logger4.log(">> DailyStatRepository::appendStats(stat: " + stat + ") invalid stat type");
            return false;
        }
        // DISABLED drops the stat, while PENDING, ENABLED and COLLECT_ONLY all store it and return
        // true.
        switch (state) {
            case DISABLED:
                return false;
            case PENDING:
                getStorage().saveStat((BaseStat2) stat);
                return true;
            case ENABLED:
            case COLLECT_ONLY:
                getStorage().saveStat((BaseStat2) stat);
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onStatsSent2(List stats, SendbirdException e) {
        Intrinsics.checkNotNullParameter(stats, "stats");
        Logger4.log(">> DailyStatRepository::onStatsSent(stats: " + stats.size() + ", e: " + e);
        // On failure nothing changes: the last-sent time is kept and the stats are not marked
        // deleted.
        if (e == null) {
            // mask 1: the timestamp argument takes its default value
            DailyStatsStore.updateLastSentAt$default(getStorage(), 0L, 1, null);
            getStorage().markDeleted(stats);
        }
    }

    @Override
    public void clearStats() {
        getStorage().clear2();
    }

    public final DailyStatsStore getStorage() {
        return (DailyStatsStore) storageLazy.getValue();
    }
}
