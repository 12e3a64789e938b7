/*
 * Caches IH1 values keyed by a triple of classes, in an ArrayMap whose reads and writes are
 * synchronized on the map itself. lookup borrows a pooled key from acquireKey, reads the map and
 * hands the key back, so repeated lookups need not allocate. put stores null as the shared
 * emptyEntry sentinel. That lets callers tell a cached empty result (isEmptyEntry) from a triple
 * that was never cached, for which lookup returns null.
 */
package app.core;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.core.IH1;

public class ClassTripleCache {
    public static final IH1 emptyEntry = new IH1(Object.class, Object.class, Object.class, Collections.singletonList(new LoadEntry(Object.class, Object.class, Object.class, Collections.emptyList(), new PassThroughInterceptor(), null)), null);
    public final ArrayMap<ClassTripleKey, IH1> cache = new ArrayMap<>();
    /**
     * Holds at most one spare key. It is null while a lookup is using it, and acquireKey then
     * makes a new one.
     */
    public final AtomicReference<ClassTripleKey> reusableKey = new AtomicReference<>();

    public IH1 lookup(Class<?> firstClass, Class<?> secondClass, Class<?> thirdClass) {
        ClassTripleKey classTripleKeyAcquireKey = acquireKey(firstClass, secondClass, thirdClass);
        IH1 loadPath;
        synchronized (this.cache) {
            loadPath = this.cache.get(classTripleKeyAcquireKey);
        }
        // The key goes back to the pool only after the map read has finished, because the next
        // acquireKey overwrites its classes.
        this.reusableKey.set(classTripleKeyAcquireKey);
        return loadPath;
    }

    // Takes the pooled key if one is free, so lookups do not allocate a new key each time.
    public final ClassTripleKey acquireKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        ClassTripleKey classTripleKeyAndSet = this.reusableKey.getAndSet(null);
        if (classTripleKeyAndSet == null) {
            classTripleKeyAndSet = new ClassTripleKey();
        }
        classTripleKeyAndSet.set(dataClass, resourceClass, transcodeClass);
        return classTripleKeyAndSet;
    }

    public boolean isEmptyEntry(IH1 path) {
        return emptyEntry.equals(path);
    }

    public void put(Class<?> firstClass, Class<?> secondClass, Class<?> thirdClass, IH1 entry) {
        ArrayMap<ClassTripleKey, IH1> arrayMap = this.cache;
        // A fresh key is needed here because the stored key must never be the pooled one, which
        // later lookups mutate.
        ClassTripleKey classTripleKey = new ClassTripleKey(firstClass, secondClass, thirdClass);
        if (entry == null) {
            entry = emptyEntry;
        }
        synchronized (arrayMap) {
            this.cache.put(classTripleKey, entry);
        }
    }
}
