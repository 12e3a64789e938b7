/*
 * Callback that offers a new chunk to a GroupChannel's cache and returns whether the channel
 * merged it. On success it also refreshes the channel cache through the owning sync's manager.
 */
package app.core;

public final class MergeChunkCallback extends Lambda implements UnaryCallback {
    public final MessageChunk chunk;
    public final CreateMessageChunkSync sync;

    public MergeChunkCallback(MessageChunk chunk, CreateMessageChunkSync createMessageChunkSync) {
        super(1);
        this.chunk = chunk;
        this.sync = createMessageChunkSync;
    }

    @Override // app.core.UnaryCallback
    public Object invoke(Object obj) {
        return tryMerge((GroupChannel) obj);
    }

    public final Boolean tryMerge(GroupChannel groupChannel) {
        Intrinsics.checkNotNullParameter(groupChannel, "groupChannel");
        Logger5.INSTANCE.info(LogCategory.MESSAGE_SYNC, "tryMergeWithCurrentChunk. currentChunk: " + groupChannel.getMessageChunk() + ", newChunk: " + this.chunk);
        // A false result leaves the cache unchanged and lets CreateMessageChunkSync decide whether
        // to replace the chunk instead.
        if (groupChannel.cacheMessageChunk(this.chunk)) {
            Logger5.INSTANCE.info(LogCategory.MESSAGE_SYNC, "merged with existing chunk. " + groupChannel.getMessageChunk());
            ChannelCacheManager.refreshChannelCache$default(this.sync.getChannelManager(), this.sync.getChannel(), null, 2, null);
            return true;
        }
        return false;
    }
}
