/*
 * Static helpers for maps and read-only copies. createLruMap builds an access-ordered
 * LinkedHashMap. The two copy methods choose a shared empty value, a singleton or a wrapped copy
 * by size, so small results need no new backing collection.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class UnmodifiableCollections {
    // access-ordered map, usable as an LRU cache
    public static final Map createLruMap(int initialCapacity, float loadFactor) {
        // true switches on access order: each get or put moves that entry to the end, so the first
        // entry is the least recently used; nothing is evicted automatically.
        return new LinkedHashMap(initialCapacity, loadFactor, true);
    }

    /**
     * Bit 0 of i2 selects the default capacity 0 and bit 1 the load factor 0.75; for example, i2 =
     * 3 gives createLruMap(0, 0.75f).
     */
    public static Map createLruMap$default(int i, float f, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 0;
        }
        if ((i2 & 2) != 0) {
            f = 0.75f;
        }
        return createLruMap(i, f);
    }

    public static final List toUnmodifiableList(List list) {
        int size = list.size();
        // Size 0 gives Kotlin's empty list, 1 a singleton of the sole element, and more an
        // unmodifiable ArrayList copy, so later changes to the source don't show through.
        return size != 0 ? size != 1 ? Collections.unmodifiableList(new ArrayList(list)) : Collections.singletonList(CollectionsKt.single(list)) : CollectionsKt.emptyList();
    }

    public static final Map toUnmodifiableMap(Map map) {
        int size = map.size();
        if (size != 0) {
            if (size != 1) {
                // The LinkedHashMap copy keeps the source's iteration order.
                return Collections.unmodifiableMap(new LinkedHashMap(map));
            }
            Map.Entry entry = (Map.Entry) CollectionsKt.single(map.entrySet());
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        return MapsKt.emptyMap();
    }
}
