/*
 * Keeps up to 20 CachedComposition objects in one shared LruCache keyed by string, dropping the
 * least recently used first.
 */
package app.core;

import androidx.collection.LruCache;

public class ObjectCache {
    public static final ObjectCache instance = new ObjectCache();
    public final LruCache cache = new LruCache(20);

    public static ObjectCache getInstance() {
        return instance;
    }

    public CachedComposition get(String key) {
        // Null keys are ignored here and in put, because LruCache rejects a null key with an
        // exception.
        if (key == null) {
            return null;
        }
        return (CachedComposition) this.cache.get(key);
    }

    public void put(String key, CachedComposition composition) {
        if (key == null) {
            return;
        }
        this.cache.put(key, composition);
    }
}
