/*
 * Live collection view over the values of a PersistentHashMapBuilder. Clear, contains and size go
 * straight to the builder, and iteration uses a FixedEightBuffer over it, so the view always
 * reflects the builder's current contents. Adding is unsupported because a value cannot be
 * inserted without a key.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends ConnectionUtils implements Collection, MutableCollectionMarker {
    public final PersistentHashMapBuilder builder;


    public MapValuesCollection(PersistentHashMapBuilder builder) {
        super();
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.builder = builder;
    }

    public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    public void clear() {
        this.builder.clear();
    }

    public boolean contains(Object element) {
        return this.builder.containsValue(element);
    }

    public int getSize() {
        return this.builder.size();
    }

    public Iterator iterator() {
        return new FixedEightBuffer(this.builder);
    }
}
