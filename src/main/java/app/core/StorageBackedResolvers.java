package app.core;

public final class StorageBackedResolvers implements ResolverContributor {

    public final CachedValue cachedValue;

    public final Iterable resolvers;

    /**
     * The resolvers are stored as given, without a copy.
     */
    public StorageBackedResolvers(StorageManager storageManager, Iterable<? extends Object> samWithReceiverResolvers) {
        Intrinsics.l(storageManager, "storageManager");
        Intrinsics.l(samWithReceiverResolvers, "samWithReceiverResolvers");
        this.resolvers = samWithReceiverResolvers;
        this.cachedValue = storageManager.f();
    }
}
