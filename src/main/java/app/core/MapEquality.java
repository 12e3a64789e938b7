/*
 * Stateless map equality helpers: entry matching that handles null values, a size-checked
 * comparison, and a hash taken from the entry set.
 */
package app.core;

import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class MapEquality {

    public static final MapEquality INSTANCE = new MapEquality();

    public final boolean entryMatches(Map map, Map.Entry element) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(element, "element");
        Object mapValue = map.get(element.getKey());
        if (mapValue != null) {
            return Intrinsics.areEqual(mapValue, element.getValue());
        }
        // A null from get is ambiguous, so a null element value matches only when the key is
        // present. For example, {a=null} matches a=null, but {} does not.
        return element.getValue() == null && map.containsKey(element.getKey());
    }

    public final boolean mapsEqual(Map thisMap, Map otherMap) {
        Intrinsics.checkNotNullParameter(thisMap, "thisMap");
        Intrinsics.checkNotNullParameter(otherMap, "otherMap");
        // Unequal sizes break the precondition and throw instead of returning false.
        if (thisMap.size() != otherMap.size()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (otherMap.isEmpty()) {
            return true;
        }
        // With equal sizes and unique keys, finding every entry of otherMap in thisMap means both
        // maps hold the same entries.
        for (Map.Entry entry : (Set<Map.Entry>) otherMap.entrySet()) {
            if (!INSTANCE.entryMatches(thisMap, entry)) {
                return false;
            }
        }
        return true;
    }

    public final int mapHashCode(Map map) {
        Intrinsics.checkNotNullParameter(map, "map");
        return map.entrySet().hashCode();
    }
}
