/*
 * Tries a list of decode paths in order and returns the first resource one of them produces.
 * Exceptions from failing paths go into a list borrowed from a pool. The list is returned to the
 * pool when the attempt ends. If no path yields a resource, a GlideException carrying the
 * class-chain message and a copy of the collected causes is thrown.
 */
package app.core;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadPath {
    public final Pools.Pool listPool;
    public final List decodePaths;

    public final String failureMessage;
    public final Class dataClass;

    /**
     * The decode path list must be non-empty. The message names the three classes in order, for
     * example Failed LoadPath{A->B->C} for classes named A, B and C.
     */
    public LoadPath(Class<Object> cls, Class<Object> cls2, Class<Object> cls3, List<DecodePath> list, Pools.Pool<List<Throwable>> pool) {
        this.dataClass = cls;
        this.listPool = pool;
        this.decodePaths = (List) Preconditions.checkNotEmpty(list);
        this.failureMessage = "Failed LoadPath{" + cls.getSimpleName() + "->" + cls2.getSimpleName() + "->" + cls3.getSimpleName() + "}";
    }

    public RecyclableResource load(com.bumptech.glide.load.data.a fetcher, Options options, int width, int height, DecodePath.DecodeCallback callback) throws GlideException {
        // The borrowed list is released in finally, so it returns to the pool on both success and
        // exception.
        List<Throwable> l = (List) Preconditions.checkNotNull(this.listPool.acquire());
        try {
            return tryDecodePaths(fetcher, options, width, height, callback, l);
        } finally {
            this.listPool.release(l);
        }
    }

    public final RecyclableResource tryDecodePaths(com.bumptech.glide.load.data.a fetcher, Options options, int width, int height, DecodePath.DecodeCallback callback, List list) throws GlideException {
        int n = this.decodePaths.size();
        RecyclableResource result = null;
        for (int i3 = 0; i3 < n; i3++) {
            DecodePath decodePath = (DecodePath) this.decodePaths.get(i3);
            try {
                result = decodePath.decode(fetcher, width, height, options, callback);
            } catch (GlideException e) {
                list.add(e);
            }
            // A path that returns null without throwing also falls through to the next path.
            if (result != null) {
                break;
            }
        }
        if (result != null) {
            return result;
        }
        // The causes are copied because the pooled list is released and can be reused after this
        // method returns.
        throw new GlideException(this.failureMessage, new ArrayList(list));
    }

    public String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(this.decodePaths.toArray()) + '}';
    }
}
