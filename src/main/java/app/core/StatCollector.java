/*
 * Keeps stat events in a StatRepository and sends them in batches on a scheduled worker.
 * trySendStats2 checks whether stats are sendable, claims the flushing flag so only one send is
 * pending, and schedules sendStatsInWorker after a fixed or random delay. The worker loads a
 * batch, passes it to onStatFlushed and removes the ids in the result. It repeats only when
 * sendAllBatches is set and the last send succeeded, and clears the flag when it ends.
 * onStatStatusChanged2 enables or disables the worker, and addStat returns false while the worker
 * is unavailable.
 */
package app.core;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

public class StatCollector implements StatCollectorContract {
    /**
     * True from the moment trySendStats2 schedules a send until sendStatsInWorker finishes. This
     * keeps at most one send queued or running at a time.
     */
    public final AtomicBoolean flushing;
    /**
     * Sends one batch. It is called with the loaded stats and must return an ApiResult whose ids
     * are then removed from the repository.
     */
    public UnaryCallback onStatFlushed;
    /**
     * Optional hooks run before and after each batch is sent. A null value simply skips the hook.
     */
    public UnaryCallback onStatSending;
    public UnaryCallback onStatSent;
    public final TrackedScheduledExecutor sendWorker;
    /**
     * When false, each scheduled run sends at most one batch, even if more stats remain.
     */
    public final boolean sendAllBatches;
    public final StatRepository statRepository;
    public final StatType statType;

    public StatCollector(StatType statConfigType, StatRepository repository, UnaryCallback onStatFlushed, boolean sendAllBatches) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statConfigType, "statConfigType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onStatFlushed, "onStatFlushed");
        this.statType = statConfigType;
        this.statRepository = repository;
        this.onStatFlushed = onStatFlushed;
        this.sendAllBatches = sendAllBatches;
        this.sendWorker = TrackedScheduledExecutor.Companion.create("sc-sw");
        this.flushing = new AtomicBoolean(false);
    }

    /**
     * Kotlin default-argument bridge. Bit 8 of the mask marks sendAllBatches as omitted, so it
     * becomes false. For example, mask 8 ignores the value passed in.
     */
    public StatCollector(StatType statConfigType, StatRepository repository, UnaryCallback onStatFlushed, boolean sendAllBatches, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this(statConfigType, repository, onStatFlushed, (i & 8) != 0 ? false : sendAllBatches);
    }

    /**
     * Runs on the send worker. The finally block always resets flushing, so a later trySendStats2
     * can schedule again. Any exception is logged and not rethrown.
     */
    public static final Unit sendStatsInWorker(StatCollector collector, Set set, StatConfig statConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collector, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(set, "$allowedStatTypes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statConfig, "$statConfig");
        try {
            // Applies the allowed types captured when the send was scheduled before loading stats.
            collector.getRepository().setAllowedStatTypes(set);
            int minBatchSize = statConfig.getMinBatchSize();
            boolean shouldContinueSending = true;
            while (shouldContinueSending) {
                List stats = collector.getRepository().loadStats(statConfig.getQueryFilter());
                Logger4.log("sendStats(" + collector.statType + ") in worker. stats: " + Integer.valueOf(stats.size()));
                // A batch smaller than minBatchSize ends the run. For example, with minBatchSize
                // 50 and 30 stored stats, nothing is sent until more arrive. With minBatchSize 0,
                // only an empty list stops the run.
                if (stats.isEmpty() || stats.size() < minBatchSize) {
                    shouldContinueSending = false;
                    Logger4.log("sendStats(" + collector.statType + ") in worker. no more sendable stats.");
                    break;
                } else {
                    UnaryCallback onStatSending = collector.getOnStatSending();
                    if (onStatSending != null) {
                        onStatSending.invoke(stats);
                    }
                    ApiResult result = (ApiResult) collector.onStatFlushed.invoke(stats);
                    // Only a FetchSuccess result allows another loop. The ids in the result are
                    // removed from the repository whatever the result type.
                    shouldContinueSending = result instanceof ApiResult.FetchSuccess;
                    collector.getRepository().removeSent(stats, result.getIds());
                    UnaryCallback onStatSent = collector.getOnStatSent();
                    if (onStatSent != null) {
                        onStatSent.invoke(result.getIds());
                    }
                    // Loops again only if the send succeeded and sendAllBatches is set.
                    if (!shouldContinueSending || !collector.sendAllBatches) {
                        shouldContinueSending = false;
                    }
                }
            }
        } catch (Throwable th) {
            Logger4.logException(th);
        } finally {
            collector.flushing.set(false);
        }

        return Unit.INSTANCE;
    }

    @Override
    public void setAllowedStatTypes(Set allowedStatTypes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(allowedStatTypes, "allowedStatTypes");
        this.getRepository().setAllowedStatTypes(allowedStatTypes);
    }

    @Override
    public void onStatStatusChanged2(StatManager.StatState state, StatConfig statConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statConfig, "statConfig");
        Logger4.log(">> StatCollectorContractImpl::onStatStatusChanged(" + this.statType + ") stats: " + state);
        switch (state) {
            // DISABLED disables the worker and any other state enables it; every state is still
            // passed to the repository.
            case DISABLED:
                sendWorker.setDisabled(true);
                break;
            default:
                sendWorker.setDisabled(false);
                break;
        }
        // Every state, including DISABLED, is passed to the repository after the worker is
        // switched.
        this.getRepository().updateState(state, statConfig);
    }

    @Override
    public synchronized void trySendStats2(StatConfig statConfig, Set allowedStatTypes, boolean force, Long fixedDelayMs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statConfig, "statConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(allowedStatTypes, "allowedStatTypes");
        Logger4.log(">> StatCollectorContractImpl::trySendStats(" + this.statType + ").");
        boolean sendable = this.getRepository().isSendable(statConfig, force);
        Logger4.log(">> StatCollectorContractImpl::trySendStats(" + this.statType + "), isFlushing: " + this.flushing.get() + ", isSendable: " + sendable);
        if (sendable) {
            boolean isFlushing = this.flushing.getAndSet(true);
            if (!isFlushing) {
                long randomDelayMs;
                if (fixedDelayMs != null) {
                    randomDelayMs = fixedDelayMs;
                } else {
                    // The random delay is a whole number of seconds in the range 0 to
                    // maxDelaySeconds, both ends included, converted to ms. For example, a maximum
                    // of 30 gives 0 to 30,000 ms in steps of 1,000 ms. A non-null fixedDelayMs
                    // replaces it.
                    LongRange range = new LongRange(0L, statConfig.getMaxDelaySeconds());
                    long delay = RangesKt.random(range, Random.Default);
                    randomDelayMs = delay * 1000;
                }
                Logger4.log("sendStats() sendWorker: " + (ExecutorsKt.isServiceAvailable(sendWorker)) + ", randomDelayMs: " + randomDelayMs);
                TrackedScheduledExecutor worker = sendWorker;
                // Captures allowedStatTypes and statConfig from this call, so the worker uses them
                // even if later calls pass other values.
                final kotlin.jvm.functions.Function0 sendTask = new Function0() {
                    public final Object invoke() {
                        return StatCollector.sendStatsInWorker(StatCollector.this, allowedStatTypes, statConfig);
                    }
                };
                ExecutorsKt.scheduleSafely(worker, sendTask, randomDelayMs, TimeUnit.MILLISECONDS);
            }
        }
    }

    @Override
    public void destroy() {
        Logger4.log("destroy(" + this.statType + ")");
        // The worker is stopped before the repository is flushed. From then on addStat depends on
        // isServiceAvailable reporting the executor as unavailable.
        sendWorker.shutdownNow();
        this.flushRepository();
    }

    @Override
    public StatRepository getRepository() {
        return statRepository;
    }

    @Override
    public boolean addStat(StatManager.StatState state, StatEvent stat) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stat, "stat");
        // Returns false without touching the repository once the worker is unavailable. Otherwise
        // the repository's add decides the result.
        return this.isWorkerStopped() ? false : this.getRepository().add(state, stat);
    }

    public void flushRepository() {
        this.getRepository().flush();
    }

    public UnaryCallback getOnStatSent() {
        return onStatSent;
    }

    public UnaryCallback getOnStatSending() {
        return onStatSending;
    }

    public final boolean isWorkerStopped() {
        return !ExecutorsKt.isServiceAvailable(sendWorker);
    }
}
