/*
 * Caches values by key in least-recently-used order and keeps a running total of their sizes
 * within maxSize. put takes each value's size from sizeOf, adds it to currentSize and then trims.
 * trimToSize drops entries from the least recently used end until the total fits. sizeOf and
 * entryRemoved are hooks for subclasses: by default every value counts as 1 and removal does
 * nothing.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizeLimitedCache {
    public final long initialMaxSize;
    public long maxSize;
    public final Map map;
    /**
     * Sum of the sizes stored in the Entry objects. It must change together with the map, which is
     * why the mutating methods are synchronized.
     */
    public long currentSize;

    public static final class Entry {
        /**
         * Size recorded at insertion, so a removal subtracts exactly what was added even if sizeOf
         * would now give a different size.
         */
        public final int size;
        public final Object value;

        public Entry(Object value, int size) {
            this.value = value;
            this.size = size;
        }
    }

    public SizeLimitedCache(long maxSize) {
        this.initialMaxSize = maxSize;
        this.maxSize = maxSize;
        // Access-ordered, so iteration starts at the least recently used entry.
        this.map = new LinkedHashMap(100, 0.75f, true);
    }

    public void evictAll() {
        trimToSize(0L);
    }

    public final void trimToMaxSize() {
        trimToSize(this.maxSize);
    }

    public synchronized Object get(Object key) {
        Entry entry = (Entry) this.map.get(key);
        if (entry == null) {
            return null;
        }
        return entry.value;
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    public int sizeOf(Object value) {
        return 1;
    }

    public void entryRemoved(Object key, Object value) {
    }

    /**
     * A value whose size is at least maxSize is not stored. entryRemoved is told about it, null is
     * returned, and any existing entry for the key stays. For example, with maxSize 3 and sizes of
     * 1, put a, b and c, then get a. Putting d raises the total to 4, and trimming evicts b.
     */
    public synchronized Object put(Object key, Object value) {
        Object newEntry;
        int sizeOf = sizeOf(value);
        if (sizeOf >= this.maxSize) {
            entryRemoved(key, value);
            return null;
        }
        if (value != null) {
            this.currentSize += sizeOf;
        }
        Map map = this.map;
        if (value == null) {
            newEntry = null;
        } else {
            newEntry = new Entry(value, sizeOf);
        }
        Entry entry = (Entry) map.put(key, newEntry);
        if (entry != null) {
            this.currentSize -= entry.size;
            // entryRemoved fires for a replaced value only when that value is not equal to the new
            // one.
            if (!entry.value.equals(value)) {
                entryRemoved(key, entry.value);
            }
        }
        trimToMaxSize();
        if (entry != null) {
            return entry.value;
        }
        return null;
    }

    /**
     * An explicit remove does not call entryRemoved.
     */
    public synchronized Object remove(Object key) {
        Entry entry = (Entry) this.map.remove(key);
        if (entry == null) {
            return null;
        }
        this.currentSize -= entry.size;
        return entry.value;
    }

    public synchronized void trimToSize(long sizeLimit) {
        // Evicts least recently used entries until the total size fits the limit.
        while (this.currentSize > sizeLimit) {
            Iterator it = this.map.entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            Entry cached = (Entry) entry.getValue();
            this.currentSize -= cached.size;
            Object key = entry.getKey();
            it.remove();
            entryRemoved(key, cached.value);
        }
    }
}
