/*
 * Lazily supplies a value by asking UserCache to provide one for the stored cache.
 */
package app.core;

public class ParamsSupplier implements Producer {
    public final UserCache repository;

    public ParamsSupplier(UserCache userCache) {
        this.repository = userCache;
    }

    @Override
    public Object invoke() {
        // Calls UserCache again on each invoke and passes along the cache given to the
        // constructor, with no null check.
        return UserCache.provide(this.repository);
    }
}
