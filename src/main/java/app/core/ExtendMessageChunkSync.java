/*
 * A message sync that widens a group channel's existing message chunk, loading newer messages and
 * then older ones up to the configured loop counts or target timestamps. run resolves the chunk
 * through ChannelBlockRunner and marks the task RUNNING once a group channel is reached. It ends
 * in DONE on success, or in DISPOSED when there is no chunk or a load fails. The start timestamp
 * handed to the base sync is fixed at -1.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public final class ExtendMessageChunkSync extends MessageSync {

    public ExtendMessageChunkSync(SessionState2 context, ChannelCacheManager channelManager, BaseChannel channel, Either prevLoopCountOrTargetTs, Either nextLoopCountOrTargetTs, int fetchLimit, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Default-argument constructor: bit 8 of i sets the previous limit to a loop count of 1,
        // bit 16 does the same for the next limit, and bit 32 sets the fetch limit to the
        // configured default worker count. For example, i = 24 keeps fetchLimit but sets both
        // limits to Left(1).
        this(context, channelManager, channel, (i & 8) != 0 ? new Either.Left(1) : prevLoopCountOrTargetTs, (i & 16) != 0 ? new Either.Left(1) : nextLoopCountOrTargetTs, (i & 32 ) != 0 ? MessageSyncConfig.Companion.defaultMaxWorkers() : fetchLimit );
    }

    public ExtendMessageChunkSync(SessionState2 context, ChannelCacheManager channelManager, BaseChannel channel, Either prevLoopCountOrTargetTs, Either nextLoopCountOrTargetTs, int fetchLimit) {
        // The null checks come after the super call, so the base constructor receives the
        // arguments before they are checked.
        super(context, channelManager, channel, -1L, prevLoopCountOrTargetTs, nextLoopCountOrTargetTs, fetchLimit, null );
        Intrinsics.checkNotNullParameter(context, "context" );
        Intrinsics.checkNotNullParameter(channelManager, "channelManager" );
        Intrinsics.checkNotNullParameter(channel, "channel" );
        Intrinsics.checkNotNullParameter(prevLoopCountOrTargetTs, "prevLoopCountOrTargetTs" );
        Intrinsics.checkNotNullParameter(nextLoopCountOrTargetTs, "nextLoopCountOrTargetTs" );
    }

    @Override
    public String getSyncName() {
        String name = Reflection.getOrCreateKotlinClass(ExtendMessageChunkSync.class).getSimpleName();
        return name != null ? name : "";
    }

    @Override
    public synchronized void run(SyncTasks.SyncTaskCallback listener) {
        // The listener is stored on the base sync before any state change takes place.
        super.setListener(listener);
        // Local selector that logs the chunk and the super flag, then sets RUNNING, so the state
        // changes only after a group channel has been reached.
        final class ExtendingChunkSelector extends Lambda implements UnaryCallback {
            public ExtendingChunkSelector() {
                super(1);
            }

            public final MessageChunk selectChunk(GroupChannel groupChannel) {
                Intrinsics.checkNotNullParameter(groupChannel, "groupChannel" );
                Logger5.INSTANCE.info(LogCategory.MESSAGE_SYNC, "MessageChunkExtendSync:run. " + ExtendMessageChunkSync.this.getChannel().getUrl() + ". chunk: " + groupChannel.getMessageChunk() + ", super: " + groupChannel.isSuper() );
                ExtendMessageChunkSync.this.setState(SyncTasks.State.RUNNING);
                return groupChannel.getMessageChunk();
            }

            @Override
            public Object invoke(Object input) {
                return selectChunk((GroupChannel) input);
            }
        }
        // Only FEED and GROUP channels reach the selector; any other channel type returns null
        // here and ends in DISPOSED.
        MessageChunk chunk = ( MessageChunk ) ChannelBlockRunner.withChannel(getChannel(), new ExtendingChunkSelector() );
        if (chunk == null) {
            Logger5.INSTANCE.info(LogCategory.MESSAGE_SYNC, "chunk doesn't exist" );
            setState(SyncTasks.State.DISPOSED);
            return;
        }
        SendbirdException e;
        // A failed load leaves this block with the wrapped error; anything else ends the sync as done
        extend:
        {
            try {
                try {
                    Logger5.INSTANCE.info(LogCategory.MESSAGE_SYNC, "extending the chunk " + chunk + " until [" + getPrevLoopLimit() + ", " + getNextLoopLimit() + "]" );
                    // Newer messages are loaded before older ones. The mask 4 requests the default
                    // for the boolean argument, so the false passed here is not used.
                    MessageSync.loadChunk$default(this, MessageSync.Direction.NEXT, chunk.getNextMessages(), false, 4, null);
                    MessageSync.loadChunk$default(this, MessageSync.Direction.PREV, chunk.getPrevMessages(), false, 4, null);
                } catch (Exception e2) {
                    // Because the error comes from inside the try, a failure in the NEXT load also
                    // means the PREV load never runs.
                    e = new SendbirdException(e2, 0, 2, null);
                    break extend;
                }
            } catch (Throwable th) {
                // Throwables that are not Exceptions bypass the wrapping, still set DONE, and then
                // propagate unchanged.
                setState(SyncTasks.State.DONE);
                throw th;
            }
            setState(SyncTasks.State.DONE);
            // The chunk is read again after both loads, so the log shows it as it stands after
            // loading.
            Logger5.INSTANCE.info(LogCategory.MESSAGE_SYNC, "sync done for " + getChannel().getUrl() + ". final messageChunk: " + ChannelBlockRunner.withChannel(getChannel(), ChunkSelector.INSTANCE) );
            return;
        }
        // On the failure path the state becomes DISPOSED instead of DONE, and the wrapped error is
        // rethrown to the caller.
        setState(SyncTasks.State.DISPOSED);
        throw sneakyThrow(e);
    }

    @Override
    public String toString() {
        return "ExtendMessageChunkSync(tag='" + getSyncName() + "') " + super.toString();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
