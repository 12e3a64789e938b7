/*
 * Two-tier image cache with a StrongCache tier and a WeakCache tier, all guarded by one lock
 * object. get checks the strong tier first and then the weak one, and removes any entry it finds
 * whose image is not shareable, so that entry is returned only once. put writes only to the strong
 * tier. getSize and trimToSize act on the strong tier alone, while clear empties both tiers.
 */
package app.core;

public final class TieredImageCache implements ImageCache {
    public final WeakCache diskCache;
    public final Object lock = new Object();
    public final StrongCache memoryCache;

    public TieredImageCache(StrongCache memoryCache, WeakCache diskCache) {
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    // Removes the entry from both tiers; true if either tier held it.
    public boolean contains(Key2 key) {
        boolean removed;
        synchronized (this.lock) {
            boolean removedFromMemory = this.memoryCache.remove(key);
            boolean removedFromDisk = this.diskCache.remove(key);
            // Both removals run before the OR is evaluated, so the key leaves both tiers even when
            // the first one held it.
            removed = removedFromMemory || removedFromDisk;
        }
        return removed;
    }

    @Override
    public Value2 get(Key2 key) {
        Value2 value;
        synchronized (this.lock) {
            value = this.memoryCache.get(key);
            if (value == null) {
                value = this.diskCache.get(key);
            }
            if (value != null && !value.getImage().isShareable()) {
                // Java monitors are reentrant, so calling contains here takes the same lock again
                // without deadlock. The caller still gets the value that was just removed.
                contains(key);
            }
        }
        return value;
    }

    @Override
    public long getSize() {
        long size;
        synchronized (this.lock) {
            size = this.memoryCache.getSize();
        }
        return size;
    }

    @Override
    public void clear() {
        synchronized (this.lock) {
            this.memoryCache.clear();
            this.diskCache.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void put(Key2 key, Value2 value) {
        synchronized (this.lock) {
            long size = value.getImage().getSize();
            // A negative size throws IllegalStateException before anything is stored; a size of
            // zero is accepted.
            if (size < 0) {
                throw new IllegalStateException(("Image size must be non-negative: " + size).toString());
            }
            this.memoryCache.set(key, value.getImage(), value.getExtras(), size);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void trimToSize(long trimToSize) {
        synchronized (this.lock) {
            this.memoryCache.trimToSize(trimToSize);
            Unit unit = Unit.INSTANCE;
        }
    }
}
