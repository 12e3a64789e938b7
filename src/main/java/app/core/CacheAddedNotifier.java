/*
 * Passes the cache event and added channels of one upsert result to a collection handler's
 * onChannelsAdded, so the handler can be reached through a one-argument callback.
 */
package app.core;

public final class CacheAddedNotifier extends LambdaBase implements UnaryCallback {
    public final GroupChannelCacheUpsertResults upsertResults;

    public CacheAddedNotifier(GroupChannelCacheUpsertResults upsertResults) {
        super(1);
        this.upsertResults = upsertResults;
    }

    public final void notifyAdded(GroupChannelCollectionHandler it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onChannelsAdded(this.upsertResults.getCacheEvent(), this.upsertResults.getAddedChannels());
    }

    @Override
    public Object invoke(Object arg) {
        // The argument must be a GroupChannelCollectionHandler, or the cast fails.
        notifyAdded((GroupChannelCollectionHandler) arg);
        return Unit.INSTANCE;
    }
}
