/*
 * Caches DrawableResult images per key while holding them only through weak references, so the
 * garbage collector can still reclaim them. Each key maps to a bucket list of nodes ordered newest
 * timestamp first; put inserts into that order and get returns the first node whose image is still
 * alive. Both get and put count calls in putsSinceClean, and every eleventh call runs cleanUp,
 * which drops collected nodes and empty buckets.
 */
package app.core;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WeakReferenceCache implements CacheBackend {
    /**
     * Calls since the last cleanup, counting both gets and puts; clear and cleanUp reset it to 0.
     */
    public int putsSinceClean;
    /**
     * Maps a Key2 to an ArrayList of CacheNode, kept in descending timestamp order by put.
     */
    public final LinkedHashMap entries = new LinkedHashMap();
    public static final WeakReferenceCache.Companion companion = new WeakReferenceCache.Companion(null);

    @Override
    public ImageCache.Value2 get2(ImageCache.Key2 key) {
        // A missing key returns null immediately and does not advance the cleanup counter.
        ArrayList bucket = (ArrayList) this.entries.get(key);
        ImageCache.Value2 result = null;
        if (bucket == null) {
            return null;
        }
        int size = bucket.size();

        // Scans from the newest node and stops at the first one whose image has not been
        // collected. Its extras are returned together with the image.
        for (int index = 0; index < size; ++index) {
            WeakReferenceCache.CacheNode node = (WeakReferenceCache.CacheNode) bucket.get(index);
            DrawableResult image = (DrawableResult) node.getRef().get();
            ImageCache.Value2 value = image == null ? null : new ImageCache.Value2(image, node.getExtras());
            if (value != null) {
                result = value;
                break;
            }
        }

        maybeClean();
        return result;
    }

    @Override
    public boolean remove(ImageCache.Key2 key) {
        // Drops the whole bucket for the key, and reports whether one existed.
        return this.entries.remove(key) != null;
    }

    public void cleanUp() {
        putsSinceClean = 0;

        for (Iterator iterator = entries.values().iterator(); iterator.hasNext(); ) {
            ArrayList bucket = (ArrayList) iterator.next();
            // A bucket of zero or one node is kept only if that node's image is still reachable;
            // otherwise the whole entry is removed.
            if (bucket.size() <= 1) {
                WeakReferenceCache.CacheNode node = (WeakReferenceCache.CacheNode) ListUtils3.firstOrNull(bucket);
                Reference reference;
                Boolean keepOrNot = node != null && (reference = node.getRef()) != null && reference.get() != null;
                if (!keepOrNot) {
                    iterator.remove();
                }
            } else {
                int size = bucket.size();
                int removed = 0;

                for (int index = 0; index < size; ++index) {
                    // Shift the position by the number of nodes already removed from this bucket.
                    int current = index - removed;
                    // Because removal shifts later nodes down, index - removed points at the
                    // current node. For example, with [dead, live, dead]: index 0 removes the
                    // first node, index 1 reads position 0 and keeps it, index 2 reads position 1
                    // and removes it, leaving [live].
                    WeakReferenceCache.CacheNode node = (WeakReferenceCache.CacheNode) bucket.get(current);
                    Boolean keepOrNot = node.getRef().get() != null;
                    if (!keepOrNot) {
                        bucket.remove(current);
                        ++removed;
                    }
                }

                // Removing a bucket emptied by the loop keeps the map free of keys with no nodes.
                if (bucket.isEmpty()) {
                    iterator.remove();
                }
            }
        }

    }

    @Override
    public void clear() {
        putsSinceClean = 0;
        entries.clear();
    }

    @Override
    public void put(ImageCache.Key2 key, DrawableResult data, Map extras, long timestamp) {
        // Creates an empty bucket the first time a key is seen.
        Map map = this.entries;
        Object value = map.get(key);
        if (value == null) {
            value = new ArrayList();
            map.put(key, value);
        }

        ArrayList bucket = (ArrayList) value;
        WeakReferenceCache.CacheNode node = new WeakReferenceCache.CacheNode(new WeakReference(data), extras, timestamp);
        if (bucket.isEmpty()) {
            bucket.add(node);
        } else {
            int size = bucket.size();
            boolean placed = false;

            // Inserts before the first node whose timestamp is not newer than the new one, keeping
            // descending order. For example, timestamps [30, 10] with a new 20 become [30, 20,
            // 10]. If that node already holds the same image instance, it is replaced instead of
            // duplicated; a timestamp older than every node appends at the end.
            for (int index = 0; index < size; ++index) {
                WeakReferenceCache.CacheNode other = (WeakReferenceCache.CacheNode) bucket.get(index);
                if (timestamp >= other.getTimestamp()) {
                    Boolean sameInstance = other.getRef().get() == data;
                    if (sameInstance) {
                        bucket.set(index, node);
                    } else {
                        bucket.add(index, node);
                    }
                    placed = true;
                    break;
                }
            }
            if (!placed) {
                bucket.add(node);
            }
        }

        maybeClean();
    }

    public void maybeClean() {
        // Post-increment compares the old value, so cleanup runs when the counter was already 10,
        // which is every eleventh call. cleanUp then resets it to 0.
        if (putsSinceClean++ >= 10) {
            cleanUp();
        }

    }

    public static final class Companion {
        public Companion(DefaultsMarker marker) {
            this();
        }

        public Companion() {
        }

    }

    /**
     * One cached image held weakly, together with its extras map and the timestamp that orders it
     * within its bucket.
     */
    public static final class CacheNode {
        public final WeakReference ref;
        public final Map extras;
        public final long timestamp;

        public CacheNode(WeakReference<DrawableResult> ref, Map<String, ? extends Object> extras, long timestamp) {
            this.ref = ref;
            this.extras = extras;
            this.timestamp = timestamp;
        }

        public final Map getExtras() {
            return this.extras;
        }

        public final WeakReference getRef() {
            return this.ref;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }
    }
}
