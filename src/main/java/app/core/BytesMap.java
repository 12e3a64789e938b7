/*
 * Holds a read-only map from string keys to byte arrays and reads longs and strings back from it,
 * with a default for absent keys. Edits copy the map, remove the listed keys and then put the
 * converted new values, so a key that is both removed and set ends up set. withOverrides hands
 * back the same instance when the merged content equals the current content. Equality and hashing
 * compare array contents, not array identity.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BytesMap implements KeyValueMetadata {
    public static final BytesMap EMPTY = new BytesMap(Collections.emptyMap());
    /**
     * Filled lazily by hashCode, with zero meaning not yet computed, so a map whose hash sums to
     * zero is recomputed on every call.
     */
    public int cachedHash;
    public final Map map;

    public BytesMap() {
        this(Collections.emptyMap());
    }

    public static Map mergeWith(Map map, MetadataEdits edits) {
        HashMap hashMap = new HashMap(map);
        removeKeys(hashMap, edits.getRemovedKeys());
        putConverted(hashMap, edits.getParams());
        return hashMap;
    }

    public static boolean contentEquals(Map map, Map map2) {
        if (map.size() != map2.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // A key missing from map2 gives null, which Arrays.equals treats as unequal to any
            // non-null array, so equal sizes plus this check also cover the key sets.
            if (!java.util.Arrays.equals((byte[]) entry.getValue(), (byte[]) map2.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    public BytesMap(Map<String, byte[]> map) {
        // Wraps the caller's map as a view without copying it, so later changes through the
        // caller's reference still show here.
        this.map = Collections.unmodifiableMap(map);
    }

    public BytesMap withOverrides(MetadataEdits edits) {
        Map mapMergeWith = mergeWith(this.map, edits);
        // Returning this keeps the instance and its cached hash when the edits change nothing, for
        // example when they only remove an absent key.
        if (contentEquals(this.map, mapMergeWith)) {
            return this;
        }
        return new BytesMap(mapMergeWith);
    }

    @Override
    public final long getLong(String str, long j) {
        byte[] bArr = (byte[]) this.map.get(str);
        // Reads the first eight bytes as a big-endian long, matching toBytes; an array shorter
        // than eight bytes makes ByteBuffer throw.
        return bArr != null ? ByteBuffer.wrap(bArr).getLong() : j;
    }

    @Override
    public final String getString(String str, String str2) {
        byte[] bArr = (byte[]) this.map.get(str);
        return bArr != null ? new String(bArr, TextEncoding.CHARSET) : str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BytesMap.class != obj.getClass()) {
            return false;
        }
        return contentEquals(this.map, ((BytesMap) obj).map);
    }

    @Override
    public int hashCode() {
        if (this.cachedHash == 0) {
            int hash = 0;
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                int keyHash = ((String) entry.getKey()).hashCode();
                // Summing per-entry terms makes the result independent of iteration order, and
                // Arrays.hashCode keeps it consistent with contentEquals.
                hash += Arrays.hashCode((byte[]) entry.getValue()) ^ keyHash;
            }
            this.cachedHash = hash;
        }
        return this.cachedHash;
    }

    public Set entries() {
        return this.map.entrySet();
    }

    public static void removeKeys(HashMap map, List list) {
        for (int i = 0; i < list.size(); i++) {
            map.remove(list.get(i));
        }
    }

    public static void putConverted(HashMap map, Map map2) {
        for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
            map.put((String) entry.getKey(), toBytes(entry.getValue()));
        }
    }

    public static byte[] toBytes(Object obj) {
        if (obj instanceof Long) {
            return ByteBuffer.allocate(8).putLong(((Long) obj).longValue()).array();
        }
        if (obj instanceof String) {
            return ((String) obj).getBytes(TextEncoding.CHARSET);
        }
        if (obj instanceof byte[]) {
            // Byte arrays are stored as given, without a copy; any other type, null included,
            // throws IllegalArgumentException.
            return (byte[]) obj;
        }
        throw new IllegalArgumentException();
    }
}
