/*
 * Defines an abstract property map read through getEntries, with subclasses supplying storage
 * through putRaw and metadata through getMetadata. put derives the string key from a KeyedValue
 * and forwards it to putRaw, while isEmpty and iterator read the same entries.
 */
package app.core;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class PropertyMap implements Iterable, DialogMarker {

    public abstract static class IndexedProperty {
        public final int index;

        public IndexedProperty(int index) {
            this.index = index;
        }

        /**
         * Reads the entry under this fixed index from the given map, so one IndexedProperty
         * instance can serve any PropertyMap.
         */
        public final Object getValue(PropertyMap thisRef) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            return thisRef.getEntries().get(this.index);
        }
    }

    public abstract SparseArrayBase getEntries();

    public abstract ChannelLookup getMetadata();

    public abstract void putRaw(String key, Object value);

    public final void put(KeyedValue tClass, Object value) {
        Intrinsics.checkNotNullParameter(tClass, "tClass");
        Intrinsics.checkNotNullParameter(value, "value");
        String key = tClass.getKey();
        // A KeyedValue whose getKey returns null makes checkNotNull throw before anything is
        // stored.
        Intrinsics.checkNotNull(key);
        putRaw(key, value);
    }

    public final boolean isEmpty() {
        return getEntries().size() == 0;
    }

    @Override
    public final Iterator iterator() {
        return getEntries().iterator();
    }
}
