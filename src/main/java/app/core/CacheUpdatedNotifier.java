/*
 * Reports the updated channels of one upsert result, with its cache event, through a collection
 * handler's onChannelsUpdated, wrapped as a one-argument callback for dispatch.
 */
package app.core;

public final class CacheUpdatedNotifier extends LambdaBase implements UnaryCallback {
    public final GroupChannelCacheUpsertResults upsertResults;

    public CacheUpdatedNotifier(GroupChannelCacheUpsertResults upsertResults) {
        super(1);
        this.upsertResults = upsertResults;
    }

    public final void notifyUpdated(GroupChannelCollectionHandler it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onChannelsUpdated(this.upsertResults.getCacheEvent(), this.upsertResults.getUpdatedChannels());
    }

    @Override
    public Object invoke(Object arg) {
        // The result's lists are read when this runs, not when the notifier is built.
        notifyUpdated((GroupChannelCollectionHandler) arg);
        return Unit.INSTANCE;
    }
}
