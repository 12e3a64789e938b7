/*
 * Runs message synchronisation for one channel, identified by its URL and type. Callers enqueue
 * SyncParams and then call run, which drains the queue on a dedicated executor and blocks until it
 * finishes; each params is routed by its fetch type to a back-sync builder that returns a
 * MessageSync to start, or null when nothing needs starting. A constructor-type params also
 * launches a changelog sync on a second executor, which keeps the latest non-empty changelog token
 * in nextToken. Listeners hear through the broadcaster as each sync starts and ends, and dispose
 * empties the queue, disposes the running sync and shuts both executors down.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;

public final class MessageSyncRunner {
    public final AppContext context;
    public final ChannelManager channelManager;
    public final String channelUrl;
    public final ChannelType channelType;
    public final Broadcaster lifeCycleBroadcaster;
    /**
     * Changelog token shared with the ChangelogRequest built in runChangeLogsSync; it starts
     * empty, is replaced only by a non-empty token from a result, and is reset by clearToken.
     */
    public final AtomicReference nextToken;
    /**
     * Runs the queue-draining loop that run submits and waits on.
     */
    public final ExecutorService messageSyncExecutor;
    /**
     * Runs changelog syncs apart from the back-sync loop, so starting one from a constructor-type
     * params does not hold up the queue.
     */
    public final ExecutorService changeLogsExecutor;
    /**
     * The sync last chosen by runQueuedSyncs, or null when the builder returned null; volatile so
     * that dispose or toString called from another thread sees the value the loop wrote last.
     */
    public volatile MessageSync runningSync;
    /**
     * Pending params in arrival order; enqueue adds at the tail and runQueuedSyncs polls from the
     * head until the queue is empty.
     */
    public final BlockingQueue paramsQueue;
    /**
     * Passed to every sync that runQueuedSyncs starts; stays null until setCallback is called.
     */
    public SyncTasks.SyncTaskCallback callback;

    public MessageSyncRunner(AppContext appContext, ChannelManager channelManager, String channelUrl, ChannelType channelType, Broadcaster messageSyncLifeCycleBroadcaster) {
        NullChecks.checkNotNullParameter(appContext, "context");
        NullChecks.checkNotNullParameter(channelManager, "channelManager");
        NullChecks.checkNotNullParameter(channelUrl, "channelUrl");
        NullChecks.checkNotNullParameter(channelType, "channelType");
        NullChecks.checkNotNullParameter(messageSyncLifeCycleBroadcaster, "messageSyncLifeCycleBroadcaster");
        this.context = appContext;
        this.channelManager = channelManager;
        this.channelUrl = channelUrl;
        this.channelType = channelType;
        this.lifeCycleBroadcaster = messageSyncLifeCycleBroadcaster;
        this.nextToken = new AtomicReference("");
        ThreadPools threadPools = ThreadPools.INSTANCE;
        this.messageSyncExecutor = threadPools.createExecutor("msw-we");
        this.changeLogsExecutor = threadPools.createExecutor("msw-clse");
        this.paramsQueue = new LinkedBlockingDeque();
    }

    /**
     * Target of the changelog subscription in runChangeLogsSync; forwards each result to
     * onChangeLogsResult.
     */
    public static void dispatchChangeLogsResult(MessageSyncRunner runner, MessageChangeLogsResult changeLogsResult) {
        onChangeLogsResult(runner, changeLogsResult);
    }

    /**
     * Static accessors that let ExtendChunkAction and the anonymous ChangelogRequest reach this
     * runner's fields.
     */
    public static final ChannelManager getChannelManager(MessageSyncRunner $this) {
        return $this.channelManager;
    }

    public static final AppContext getContext(MessageSyncRunner $this) {
        return $this.context;
    }

    public static final AtomicReference getNextToken(MessageSyncRunner $this) {
        return $this.nextToken;
    }

    /**
     * Only queues the params; nothing is processed until run is called.
     */
    public final void enqueue(SyncParams params) {
        NullChecks.checkNotNullParameter(params, "params");
        Logger3.debug("add(" + params + "). current count: " + this.paramsQueue.size());
        this.paramsQueue.add(params);
    }

    /**
     * Builds a chunk-creating sync only for RangeSyncParams, and only when the channel has no
     * chunk or startingTs is later than that chunk's startTs. For example, with a chunk starting
     * at 1000, a startingTs of 900 or 1000 returns null, while 1500 creates a sync from 1500 using
     * the params' previous and next loop limits.
     */
    public final MessageSync backSyncFromConstructor(Channel channel, SyncParams params) {
        MessageChunk suggestedChunk = (MessageChunk) ChannelFilters.withChannel(channel, ConstructorChunkSelector.INSTANCE);
        Logger3.debug("backSyncFromConstructor. params: " + params + ", chunk: " + suggestedChunk);
        if (!(params instanceof RangeSyncParams)) {
            return null;
        }
        if (suggestedChunk != null) {
            RangeSyncParams rangeSyncParams = (RangeSyncParams) params;
            // An equal timestamp also counts as already covered by the chunk.
            if (rangeSyncParams.getStartingTs() <= suggestedChunk.getStartTs()) {
                Logger3.debug("run(" + this.channelUrl + ") unhandled. triggered from constructor. messageChunk: " + suggestedChunk + ", startingTs: " + rangeSyncParams.getStartingTs());
                return null;
            }
        }
        // Reached when there is no chunk or startingTs is later than its startTs; for a missing
        // chunk the log shows null as the start.
        StringBuilder builder = new StringBuilder().append("run(").append(this.channelUrl).append(") Doesn't have chunk (").append(suggestedChunk).append(") or ");
        RangeSyncParams rangeSyncParams2 = (RangeSyncParams) params;
        Logger3.debug(builder.append(rangeSyncParams2.getStartingTs()).append(" later than ").append(suggestedChunk != null ? Long.valueOf(suggestedChunk.getStartTs()) : null).toString());
        // Loop limits are passed as Either.Left counts, unlike the Either.Right timestamps given
        // to ExtendMessageChunkSync in backSyncFromDispose.
        return new CreateMessageChunkSync(this.context, this.channelManager, channel, rangeSyncParams2.getStartingTs(), new Either.Left(Integer.valueOf(rangeSyncParams2.getPrevLoopLimit())), new Either.Left(Integer.valueOf(rangeSyncParams2.getNextLoopLimit())), 0, 64, null);
    }

    /**
     * Chooses by chunk and params type: with no chunk, a RangeSyncParams creates a new chunk from
     * startingTs; with a chunk, a ChannelTriggerEvent extends it between its start and end times;
     * every other combination returns null.
     */
    public final MessageSync backSyncFromDispose(Channel channel, SyncParams params) {
        MessageSync messageSync;
        MessageChunk suggestedChunk = (MessageChunk) ChannelFilters.withChannel(channel, DisposeChunkSelector.INSTANCE);
        Logger3.debug("backSyncFromDispose. params: " + params + ", chunk: " + suggestedChunk);
        if (suggestedChunk == null) {
            if (!(params instanceof RangeSyncParams)) {
                return null;
            }
            Logger3.debug("run(" + this.channelUrl + ") Doesn't have chunk. create new chunk from " + ((RangeSyncParams) params).getStartingTs());
            RangeSyncParams rangeSyncParams = (RangeSyncParams) params;
            messageSync = new CreateMessageChunkSync(this.context, this.channelManager, channel, rangeSyncParams.getStartingTs(), new Either.Left(Integer.valueOf(rangeSyncParams.getPrevLoopLimit())), new Either.Left(Integer.valueOf(rangeSyncParams.getNextLoopLimit())), 0, 64, null);
        } else if (params instanceof ChannelTriggerEvent) {
            Logger3.debug("run(" + this.channelUrl + ") Extend chunk. [" + ((ChannelTriggerEvent) params).getStartTimeMillis() + ", " + ((ChannelTriggerEvent) params).getEndTimeMillis() + "]");
            // The trigger's bounds go in as Either.Right millisecond timestamps rather than the
            // Either.Left loop counts used when a chunk is created.
            messageSync = new ExtendMessageChunkSync(this.context, this.channelManager, channel, new Either.Right(Long.valueOf(((ChannelTriggerEvent) params).getStartTimeMillis())), new Either.Right(Long.valueOf(((ChannelTriggerEvent) params).getEndTimeMillis())), 0, 32, null);
        } else {
            messageSync = null;
        }
        return messageSync;
    }

    /**
     * Returns null in both branches, so runQueuedSyncs starts no sync for a fetch-type params. A
     * ChunkFetchEvent instead has its fetched chunks cached into the channel at once through
     * ExtendChunkAction; any other params is ignored, and the suggested chunk is used only for the
     * log.
     */
    public final MessageSync backSyncFromFetch(Channel channel, SyncParams params) {
        MessageSync messageSync;
        MessageChunk suggestedChunk = (MessageChunk) ChannelFilters.withChannel(channel, FetchChunkSelector.INSTANCE);
        Logger3.debug("backSyncFromFetch. params: " + params + ", chunk: " + suggestedChunk);
        if (params instanceof ChunkFetchEvent) {
            Logger3.debug("extending chunk from fetched list. chunk: " + ((ChunkFetchEvent) params).getFetchedChunks());
            messageSync = null;
            ChannelFilters.withChannel(channel, new ExtendChunkAction(params, this, channel));
        } else {
            messageSync = null;
        }
        return messageSync;
    }

    /**
     * Drains the queue on messageSyncExecutor and blocks on the future, so the caller returns only
     * after every queued params, including any added while the loop runs, has been handled, or
     * after one has failed. It returns at once when the queue is empty or ExecutorServices reports
     * the executor unavailable.
     */
    public final void run() throws InterruptedException, ExecutionException {
        Logger3.verbose("run(" + this.channelUrl + "). sync count: " + this.paramsQueue.size());
        if (this.paramsQueue.isEmpty() || !ExecutorServices.isServiceAvailable(this.messageSyncExecutor)) {
            return;
        }
        // Mutable holders let the worker lambda hand back the params it was processing and its
        // failure to this thread.
        ObjectHolder exceptionHolder = new ObjectHolder();
        ObjectHolder currentParams = new ObjectHolder();
        try {
            MessageSyncRunner messageSyncRunner = this;
            Future future = ExecutorServices.submitSafely(this.messageSyncExecutor, () -> runQueuedSyncs(messageSyncRunner, currentParams, exceptionHolder));
            // When submitSafely gives no future, nothing is waited on and run goes straight to its
            // done log.
            if (future != null) {
                Object jvmResult = future.get();
            }
        } catch (Exception e) {
            // A failure in the loop, or an interruption while waiting, is reported to listeners
            // with the params last taken from the queue and then rethrown; if no params was ever
            // taken, only the rethrow happens.
            SyncParams params = (SyncParams) currentParams.value;
            if (params != null) {
                // From future.get this is an ExecutionException wrapping the worker's failure, and
                // it replaces whatever the worker stored.
                exceptionHolder.value = e;
                final class SyncErrorNotifier extends BaseLambda implements UnaryFunction {
                    public SyncErrorNotifier() {
                        super(1);
                    }

                    public final void deliver(MessageSyncManager.SyncListener broadcast) {
                        NullChecks.checkNotNullParameter(broadcast, "$this$broadcast");
                        broadcast.onSyncError(MessageSyncRunner.this, params, (Exception) exceptionHolder.value);
                    }

                    @Override
                    public Object invoke(Object listener) {
                        TypeChecks.check(listener);
                        deliver((MessageSyncManager.SyncListener) listener);
                        return UnitResult.INSTANCE;
                    }
                }
                this.lifeCycleBroadcaster.dispatch(new SyncErrorNotifier());
            }
            throw e;
        }
        Logger3.debug("MessageSyncRunner run(" + this.channelUrl + ") done.");
    }

    /**
     * Worker loop that polls one params at a time and returns once poll yields null, which also
     * happens right after dispose clears the queue. For each params it records it in
     * currentParams, finds or creates the channel, picks a sync by fetch type, publishes it as
     * runningSync, notifies listeners and starts it. An exception from notifying or starting is
     * stored in exception and rethrown, which ends the loop and leaves any later params queued.
     */
    public static final UnitResult runQueuedSyncs(MessageSyncRunner this$0, ObjectHolder currentParams, ObjectHolder exception) throws SendbirdException {
        NullChecks.checkNotNullParameter(this$0, "this$0");
        NullChecks.checkNotNullParameter(currentParams, "$currentParams");
        NullChecks.checkNotNullParameter(exception, "$exception");
        while (true) {
            SyncParams params = (SyncParams) this$0.paramsQueue.poll();
            if (params != null) {
                Logger3.debug("sync params: " + params);
                currentParams.value = params;
                // The channel is looked up again for each params, not once per run.
                Channel channel = ChannelManager.findOrCreateChannel$default(this$0.channelManager, this$0.channelType, true, this$0.channelUrl, true, false, false, 48, null);
                Logger3.debug("run for channel " + channel.getUrl() + ", " + System.identityHashCode(channel));
                MessageSync runningSync;
                switch (params.getFetchType()) {
                    case CONSTRUCTOR:
                        // The changelog sync is submitted to its own executor before the back sync
                        // is chosen, and the loop does not wait for it.
                        this$0.startChangeLogsSync();
                        runningSync = this$0.backSyncFromConstructor(channel, params);
                        break;
                    case FETCH:
                        runningSync = this$0.backSyncFromFetch(channel, params);
                        break;
                    case DISPOSE:
                        runningSync = this$0.backSyncFromDispose(channel, params);
                        break;
                    // Reached only for a fetch type other than the three handled values.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Overwritten for every params, so after a fetch-type params it is null.
                this$0.runningSync = runningSync;
                Logger3.debug("runningMessageSync=" + this$0.runningSync);
                try {
                    final class SyncStartNotifier extends BaseLambda implements UnaryFunction {
                        public SyncStartNotifier() {
                            super(1);
                        }

                        public final void deliver(MessageSyncManager.SyncListener broadcast) {
                            NullChecks.checkNotNullParameter(broadcast, "$this$broadcast");
                            broadcast.onSyncStarted(this$0, params);
                        }

                        @Override
                        public Object invoke(Object listener) {
                            TypeChecks.check(listener);
                            deliver((MessageSyncManager.SyncListener) listener);
                            return UnitResult.INSTANCE;
                        }
                    }
                    this$0.lifeCycleBroadcaster.dispatch(new SyncStartNotifier());
                    // Read back from the field; a null sync still gets both the start and the end
                    // notification.
                    SyncTasks messageSync = this$0.runningSync;
                    if (messageSync != null) {
                        messageSync.start(this$0.callback);
                    }
                } catch (Exception e) {
                    exception.value = e;
                    throw e;
                } finally {
                    // Listeners are told the sync ended, with the failure if there was one.
                    final class SyncEndNotifier extends BaseLambda implements UnaryFunction {
                        public SyncEndNotifier() {
                            super(1);
                        }

                        public final void deliver(MessageSyncManager.SyncListener broadcast) {
                            NullChecks.checkNotNullParameter(broadcast, "$this$broadcast");
                            // The end notification also goes through onSyncError; exception.value
                            // is null when start returned normally.
                            broadcast.onSyncError(this$0, params, (Exception) exception.value);
                        }

                        @Override
                        public Object invoke(Object listener) {
                            TypeChecks.check(listener);
                            deliver((MessageSyncManager.SyncListener) listener);
                            return UnitResult.INSTANCE;
                        }
                    }
                    this$0.lifeCycleBroadcaster.dispatch(new SyncEndNotifier());
                }
            } else {
                return UnitResult.INSTANCE;
            }
        }
    }

    /**
     * Clearing the queue first makes the worker's next poll return null, so the loop stops after
     * the params it is handling; the running sync is then disposed and both executors are shut
     * down.
     */
    public final void dispose() {
        Logger3.debug("dispose(). runningMessageSync=" + this.runningSync);
        this.paramsQueue.clear();
        SyncTasks syncTasks = this.runningSync;
        if (syncTasks != null) {
            syncTasks.dispose();
        }
        ExecutorServices.shutdownNowAndAwait$default(this.messageSyncExecutor, 0L, 1, null);
        ExecutorServices.shutdownNowAndAwait$default(this.changeLogsExecutor, 0L, 1, null);
    }

    public final String getChannelUrl() {
        return this.channelUrl;
    }

    /**
     * Returns the queue itself rather than a copy, so changes made through it affect what run
     * processes.
     */
    public final BlockingQueue getParamsQueue() {
        return this.paramsQueue;
    }

    // Intentionally does nothing.
    public final void handleEvent(MessageSyncManager.SyncMarker event) {
    }

    public final void setCallback(SyncTasks.SyncTaskCallback callback) {
        this.callback = callback;
    }

    /**
     * The future from submitSafely is not kept, so the caller neither waits for the changelog sync
     * nor sees its outcome.
     */
    public final void startChangeLogsSync() {
        Logger3.debug("MessageSyncRunner:startChangeLogsSync(" + this.channelUrl + ")");
        MessageSyncRunner messageSyncRunner = this;
        ExecutorServices.submitSafely(this.changeLogsExecutor, () -> runChangeLogsSync(messageSyncRunner));
    }

    /**
     * Builds a MessageChangeLogsSync for the channel with a request object that reads and clears
     * nextToken and supplies the base timestamp, then subscribes so that each result reaches
     * onChangeLogsResult. A SendbirdException is logged and swallowed, and the method returns
     * normally either way.
     */
    public static final UnitResult runChangeLogsSync(final MessageSyncRunner this$0) {
        NullChecks.checkNotNullParameter(this$0, "this$0");
        try {
            // Keeps the checked catch below valid.
            if (false) {
                throw (SendbirdException) null;
            }
            Channel channel = ChannelManager.findOrCreateChannel$default(this$0.channelManager, this$0.channelType, true, this$0.channelUrl, true, false, false, 48, null);
            final Channel channel2 = channel;
            new MessageChangeLogsSync(this$0.context, this$0.channelManager, channel2, ((MessageChangeLogsParams.Factory) null).createDefault(MessageChangeLogsParams.Companion, null, 1, null), new ChangelogRequest() {
                @Override
                public String getToken() {
                    return (String) MessageSyncRunner.getNextToken(this$0).get();
                }

                @Override
                public Long getChangelogBaseTs() {
                    // Changelogs start from the end of the channel's current chunk, or from the
                    // session start time when there is no chunk; a chunk ending at 8000 yields
                    // 8000.
                    MessageChunk messageChunk = (MessageChunk) ChannelFilters.withChannel(channel2, ChangeLogChunkSelector.INSTANCE);
                    LogCategory str2 = LogCategory.MESSAGE_SYNC;
                    Logger3.log(str2, "chunk: " + messageChunk);
                    if (messageChunk != null) {
                        return messageChunk.getEndTs();
                    }
                    Logger3.log(str2, "changelogBaseTs=" + MessageSyncRunner.getContext(this$0).getSessionStartTime());
                    return MessageSyncRunner.getContext(this$0).getSessionStartTime();
                }

                @Override
                public void clearToken() {
                    // Resets the token to the value the field starts with; it stays there until a
                    // result carries a non-empty token.
                    MessageSyncRunner.getNextToken(this$0).set("");
                }
            }).subscribe(result -> dispatchChangeLogsResult(this$0, (MessageChangeLogsResult) result));
            Logger3.debug("MessageChangeLogsSync done: " + this$0.channelUrl);
        } catch (SendbirdException e) {
            Logger3.debug("MessageChangeLogsSync interrupted: " + this$0.channelUrl + ", e: " + e);
            ChannelType.Companion companion = ChannelType.Companion;
        }
        return UnitResult.INSTANCE;
    }

    public static final void onChangeLogsResult(MessageSyncRunner this$0, MessageChangeLogsResult changeLogsResult) {
        NullChecks.checkNotNullParameter(this$0, "this$0");
        NullChecks.checkNotNullParameter(changeLogsResult, "changeLogsResult");
        Logger3.debug("Changelogs onNext: " + this$0.channelUrl + ", result: " + changeLogsResult);
        // An empty token never overwrites a stored one, so a result without a token leaves the
        // previous one for the next request.
        if (changeLogsResult.getToken().length() > 0) {
            this$0.nextToken.set(changeLogsResult.getToken());
        }
        ChannelType.Companion companion = ChannelType.Companion;
    }

    @Override
    public String toString() {
        return "MessageSyncRunner(channelUrl='" + this.channelUrl + "', messageSyncParamsQueue=" + this.paramsQueue + ", runningMessageSync=" + this.runningSync + ')';
    }
}
