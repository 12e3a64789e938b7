/*
 * Callable that asks the owner's catalog repository to initialize and then runs a DAO query with
 * the stored name, path and value, returning the query result.
 */
package app.core;

import java.util.concurrent.Callable;

public final class QueryTask
        implements Callable {
    public final String name;
    public final String path;
    public final String value;
    public final CacheSyncer owner;

    public QueryTask(CacheSyncer owner, String name, String path, String value) {
        this.name = name;
        this.path = path;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        // Initialization is requested before the DAO is fetched; the repository is looked up again
        // afterwards rather than kept in a variable.
        CacheSyncer.getRepository(this.owner).ensureInitialized();
        CatalogRepository repo = CacheSyncer.getRepository(this.owner);
        return repo.getDao().query(this.name, this.path, this.value);
    }
}
