/*
 * A size-bounded map from Uri to byte arrays. When an insert pushes the count past maxSize, the
 * earliest-inserted entry is dropped.
 */
package app.core;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;
import com.google.android.exoplayer2.util.Assertions;

public final class UriByteCache {
    public final LinkedHashMap cache;

    public UriByteCache(final int maxSize) {
        // accessOrder is false, so reads do not protect an entry. Example with maxSize 2: put A,
        // put B, get A, put C leaves B and C.
        this.cache = new LinkedHashMap(maxSize + 1, 1.0f, false) {
            @Override
            public boolean removeEldestEntry(Map.Entry entry) {
                return size() > maxSize;
            }
        };
    }

    public byte[] getBytes(Uri uri) {
        // A null URI returns null here, while put and remove pass their URI through
        // Assertions.checkNotNull.
        if (uri == null) {
            return null;
        }
        return (byte[]) this.cache.get(uri);
    }

    public byte[] putBytes(Uri uri, byte[] bArr) {
        return (byte[]) this.cache.put(Assertions.checkNotNull(uri), Assertions.checkNotNull(bArr));
    }

    public byte[] removeBytes(Uri uri) {
        return (byte[]) this.cache.remove(Assertions.checkNotNull(uri));
    }
}
