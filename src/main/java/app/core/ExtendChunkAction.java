/*
 * Function bound to one fetch event, its runner and a channel; when ChannelFilters.withChannel
 * applies it to the group channel, it caches the event's fetched chunks there.
 */
package app.core;

public final class ExtendChunkAction extends BaseLambda implements UnaryFunction {
    public final SyncParams $params;
    public final MessageSyncRunner this$0;
    public final Channel $channel;

    public ExtendChunkAction(SyncParams syncParams, MessageSyncRunner messageSyncRunner, Channel channel) {
        super(1);
        this.$params = syncParams;
        this.this$0 = messageSyncRunner;
        this.$channel = channel;
    }

    @Override
    public Object invoke(Object p1) {
        extendFetchedChunk((GroupChannel) p1);
        return UnitResult.INSTANCE;
    }

    public final void extendFetchedChunk(GroupChannel groupChannel) {
        NullChecks.checkNotNullParameter(groupChannel, "groupChannel");
        // The params must be a ChunkFetchEvent, which backSyncFromFetch checks before building
        // this action; the channel is refreshed through the runner's channel manager only when
        // caching reports true.
        if (groupChannel.cacheMessageChunks(((ChunkFetchEvent) this.$params).getFetchedChunks())) {
            ChannelManager.refreshChannel$default(MessageSyncRunner.getChannelManager(this.this$0), this.$channel, null, 2, null);
        }
    }
}
