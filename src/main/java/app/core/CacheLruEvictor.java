/*
 * An LRU cache of CacheStore3 entries, sized by each entry's own size. Entries removed from it are
 * written into the owning store's delegate.
 */
package app.core;

public final class CacheLruEvictor extends SizedLruCache {
    public final CacheStore3 store;

    public CacheLruEvictor(long maxSize, CacheStore3 store) {
        super(maxSize);
        this.store = store;
    }

    @Override
    public void entryRemoved(Object key, Object oldValue, Object newValue) {
        // Untyped callbacks from SizedLruCache are cast to the key and entry types and routed to
        // the typed methods.
        this.onEntryRemoved((ImageCache.Key2)key, (CacheStore3.CacheEntry)oldValue, (CacheStore3.CacheEntry)newValue);
    }

    @Override
    public long sizeOf(Object key, Object value) {
        return this.sizeOfEntry((ImageCache.Key2)key, (CacheStore3.CacheEntry)value);
    }

    // Evicted entries move on to the delegate cache.
    public void onEntryRemoved(ImageCache.Key2 key, CacheStore3.CacheEntry oldValue, CacheStore3.CacheEntry newValue) {
        // Only the removed entry is written; newValue is ignored.
        CacheStore3.getDelegate(store).put(key, oldValue.getSource(), oldValue.getMap(), oldValue.getSize());
    }

    public long sizeOfEntry(ImageCache.Key2 key, CacheStore3.CacheEntry value) {
        // Uses the size passed to CacheStore3.set, so maxSize is counted in the same units.
        return value.getSize();
    }
}
