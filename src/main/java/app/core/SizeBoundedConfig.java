/*
 * Holds sizing bounds together with a store, a loader and an eviction policy, all validated once
 * in the constructor. The checks require non-null collaborators, min of at least 1, max above 2
 * and min below max. For example, (1, 3) passes, while (3, 3) and (1, 2) fail.
 */
package app.core;

public final class SizeBoundedConfig {

    public final int maxSize;

    public final int minSize;

    public final ValueStore storage;

    public final ValueLoader loader;

    public final EvictionPolicy policy;

    public SizeBoundedConfig(int min, int max, ValueStore storage, ValueLoader loader,
                      EvictionPolicy policy) {
        Preconditions2.requireNotNull(loader);
        Preconditions2.requireNotNull(storage);
        Preconditions2.checkArgument(max > 2);
        Preconditions2.checkArgument(min >= 1);
        Preconditions2.checkArgument(min < max);
        Preconditions2.requireNotNull(policy);

        this.storage = storage;
        this.maxSize = max;
        this.minSize = min;
        this.loader = loader;
        this.policy = policy;
    }

    public EvictionPolicy getPolicy() {
        return policy;
    }
}
