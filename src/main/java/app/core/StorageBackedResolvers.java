/*
 * Holds the given resolvers together with a cached value obtained from the storage manager at
 * construction; no further behavior is defined here.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class StorageBackedResolvers implements ResolverContributor {

    public final CachedValue cachedValue;

    public final Iterable resolvers;

    public StorageBackedResolvers(StorageManager storageManager, Iterable<? extends Object> samWithReceiverResolvers) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(samWithReceiverResolvers, "samWithReceiverResolvers");
        this.resolvers = samWithReceiverResolvers;
        // Called once per instance, so the cached value is created together with the instance.
        this.cachedValue = storageManager.f();
    }
}
