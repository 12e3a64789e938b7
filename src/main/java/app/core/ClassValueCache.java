/*
 * Keeps one computed value per Class key in a concurrent map, and computes it on the first lookup
 * of that key.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

public final class ClassValueCache extends ClassCache {

    public final ConcurrentHashMap cache;

    public final Function1 compute;

    public ClassValueCache(Function1 compute) {
        Intrinsics.checkNotNullParameter(compute, "compute");
        this.compute = compute;
        this.cache = new ConcurrentHashMap<>();
    }

    @Override
    public Object get(Class key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // On a miss, compute runs with no lock held, so two threads can both compute for one key;
        // putIfAbsent keeps the value stored first, and both callers return that value.
        Object obj = this.cache.get(key);
        if (obj == null) {
            obj = this.compute.invoke(key);
            Object existing = this.cache.putIfAbsent(key, obj);
            if (existing == null) {
                return obj;
            }
            obj = existing;
        }
        return obj;
    }
}
