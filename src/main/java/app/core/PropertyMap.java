package app.core;

import java.util.Iterator;

import app.core.pp1;

public abstract class PropertyMap implements Iterable, DialogMarker {

    /**
     * Property delegate bound to a fixed index in the owner's entries.
     */
    public abstract static class IndexedProperty {
        public final int index;

        public IndexedProperty(int index) {
            this.index = index;
        }

        public final Object getValue(PropertyMap thisRef) {
            pp1.l(thisRef, "thisRef");
            // Reads the slot on every access, so it reflects later puts.
            return thisRef.getEntries().get(this.index);
        }
    }

    public abstract SparseArrayBase getEntries();

    public abstract ChannelLookup getMetadata();

    public abstract void putRaw(String key, Object value);

    public final void put(KeyedValue tClass, Object value) {
        pp1.l(tClass, "tClass");
        pp1.l(value, "value");
        String key = tClass.getKey();
        pp1.i(key);
        putRaw(key, value);
    }

    /**
     * Counts only the entries; metadata is not considered.
     */
    public final boolean isEmpty() {
        return getEntries().size() == 0;
    }

    @Override
    public final Iterator iterator() {
        return getEntries().iterator();
    }
}
