/*
 * Makes sure a group channel's cached message chunk covers a starting timestamp. run first reads
 * the current chunk, and if that chunk already contains the timestamp it finishes at once.
 * Otherwise createNewChunk fetches messages backward, and also forward unless the timestamp is
 * Long.MAX_VALUE, and merges them into one chunk. That chunk is offered to the channel through
 * MergeChunkCallback and, if it is not merged, may replace the cached one through
 * ReplaceChunkCallback. Every channel access goes through ChannelBlockRunner.withChannel, and the
 * state moves to RUNNING and then DONE, or to DISPOSED on an exception.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;
import kotlin.jvm.internal.Reflection;

public final class CreateMessageChunkSync extends MessageSync {
    /**
     * Default-argument entry point in which each set bit of i2 replaces one argument. Bit 8 gives
     * a starting timestamp of Long.MAX_VALUE, bits 16 and 32 give Either.Left(1) for the previous
     * and next sides, and bit 64 gives the manager's default worker count. For example, i2 = 72
     * keeps both Either values but defaults the timestamp and the worker count. The marker
     * argument is ignored.
     */
    public CreateMessageChunkSync(SessionState2 sessionState2, ChannelCacheManager channelCacheManager, BaseChannel baseChannel, long j, Either either, Either either2, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(sessionState2, channelCacheManager, baseChannel, (i2 & 8) != 0 ? Long.MAX_VALUE : j, (i2 & 16) != 0 ? new Either.Left(1) : either, (i2 & 32) != 0 ? new Either.Left(1) : either2, (i2 & 64) != 0 ? MessageSyncManager.Companion.getDefaultMaxWorkers() : i);
    }

    @Override
    public String getSyncName() {
        // Uses the Kotlin simple class name and falls back to an empty string, because
        // getSimpleName may return null.
        String simpleName = Reflection.getOrCreateKotlinClass(CreateMessageChunkSync.class).getSimpleName();
        return simpleName == null ? "" : simpleName;
    }

    @Override
    public synchronized void run(final SyncTaskCallback cb) {
        super.setListener(cb);
        BaseChannel channel = getChannel();
        // Reads and logs the current chunk under withChannel; a null result is treated below as
        // having no cached chunk.
        final MessageChunk messageChunk = (MessageChunk) ChannelBlockRunner.withChannel(channel, new UnaryCallback() {
            @Override // app.core.UnaryCallback
            public Object invoke(Object obj) {
                return logAndGetChunk((GroupChannel) obj);
            }

            public final MessageChunk logAndGetChunk(GroupChannel groupChannel) {
                Intrinsics.checkNotNullParameter(groupChannel, "groupChannel");
                Logger5.INSTANCE.info(LogCategory.MESSAGE_SYNC, "MessageChunkCreateSync:run. " + getChannel().getUrl() + ". chunk: " + groupChannel.getMessageChunk() + ", super: " + groupChannel.isSuper() + ", startingTs: " + getStartingTs());
                return groupChannel.getMessageChunk();
            }
        });
        // Fast path with no fetching: when the cached chunk already includes the starting
        // timestamp, the state goes straight to DONE without passing through RUNNING.
        if (messageChunk != null && messageChunk.contains(getStartingTs())) {
            Logger5.INSTANCE.info(LogCategory.MESSAGE_SYNC, "chunk exists(" + messageChunk + ") and chunk contains the startingTs(" + getStartingTs() + ")");
            setState(SyncTasks.State.DONE);
            return;
        }
        setState(SyncTasks.State.RUNNING);
        try {
            Logger5.INSTANCE.info(LogCategory.MESSAGE_SYNC, "creating new chunk");
            // A null merged result ends the sync as DONE without changing the cache.
            MessageChunk createNewChunk = createNewChunk(getStartingTs());
            if (createNewChunk == null) {
                setState(SyncTasks.State.DONE);
                return;
            }
            // When the merge callback succeeds it has already refreshed the channel cache, so
            // nothing more is done here.
            if (!tryMergeWithCurrentChunk(createNewChunk)) {
                // Replacement happens when there is no current chunk or it cannot merge with the
                // new one. Otherwise the fetched chunk is dropped and the cache stays as it was.
                if (messageChunk == null || !messageChunk.canMerge(createNewChunk)) {
                    ChannelBlockRunner.withChannel(getChannel(), new ReplaceChunkCallback(createNewChunk));
                    // Refreshes the channel cache after a replacement, matching the refresh that
                    // the merge path performs.
                    ChannelCacheManager.refreshChannelCache$default(getChannelManager(), getChannel(), null, 2, null);
                }
            }
        } catch (Exception e) {
            // Any exception is wrapped in SendbirdException and the task is marked DISPOSED. The
            // wrapper is then rethrown unchecked through sneakyThrow, so run needs no throws
            // clause.
            SendbirdException sendbirdException = new SendbirdException(e, 0, 2, null);
            setState(SyncTasks.State.DISPOSED);
            throw sneakyThrow(sendbirdException);
        } catch (Throwable t) {
            // Only non-Exception throwables reach this handler, because Exception is caught above.
            // They end the task as DONE and propagate unchanged.
            setState(SyncTasks.State.DONE);
            throw t;
        }
        setState(SyncTasks.State.DONE);
        // Reached on every normal completion, including the path where neither merge nor
        // replacement happened. Logs the chunk as it now stands, read through ChunkGetter.
        Logger5.INSTANCE.info(LogCategory.MESSAGE_SYNC, "sync done for " + getChannel().getUrl() + ". final messageChunk: " + ChannelBlockRunner.withChannel(getChannel(), ChunkGetter.INSTANCE));
    }

    public final boolean tryMergeWithCurrentChunk(MessageChunk newChunk) {
        // Runs MergeChunkCallback under withChannel; a null result counts as not merged.
        Boolean bool = (Boolean) ChannelBlockRunner.withChannel(getChannel(), new MergeChunkCallback(newChunk, this));
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    public final MessageChunk createNewChunk(long ts) {
        Logger5 logger5 = Logger5.INSTANCE;
        LogCategory logCategory = LogCategory.MESSAGE_SYNC;
        logger5.info(logCategory, "Create new chunk from: " + ts);
        // A timestamp of Long.MAX_VALUE, which is the constructor default, skips the forward fetch
        // and leaves that side null. The backward fetch always runs, and ContextMerger.merge then
        // combines the two results, either of which may be null.
        MessageChunk runInDirection = ts != Long.MAX_VALUE ? runInDirection(MessageSync.Direction.NEXT, ts, false) : null;
        MessageChunk runInDirection2 = runInDirection(MessageSync.Direction.PREV, ts, false);
        MessageChunk merge = ContextMerger.merge(runInDirection, runInDirection2);
        Logger5.INSTANCE.info(logCategory, "nextChunk: " + runInDirection + ", prevChunk: " + runInDirection2 + ", newChunk: " + merge);
        return merge;
    }

    @Override
    public String toString() {
        return "CreateMessageChunkSync(tag='" + getSyncName() + "') " + super.toString();
    }

    /**
     * Primary constructor. The null checks run after the super call, since Java requires that call
     * first, and the trailing null is passed to MessageSync.
     */
    public CreateMessageChunkSync(SessionState2 context, ChannelCacheManager channelManager, BaseChannel channel, long j, Either prevLoopCountOrTargetTs, Either nextLoopCountOrTargetTs, int i) {
        super(context, channelManager, channel, j, prevLoopCountOrTargetTs, nextLoopCountOrTargetTs, i, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelManager, "channelManager");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(prevLoopCountOrTargetTs, "prevLoopCountOrTargetTs");
        Intrinsics.checkNotNullParameter(nextLoopCountOrTargetTs, "nextLoopCountOrTargetTs");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
