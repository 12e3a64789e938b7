/*
 * Exposes an OrderedMapBuilder's values as a Collection view. Size, membership, clearing and
 * iteration all go to the backing builder, so the view always reflects it, but values cannot be
 * added through the view.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public final class BuilderValues extends MutableCollectionBase implements Collection, MappedMarker {
    public final OrderedMapBuilder builder;

    public BuilderValues(OrderedMapBuilder builder) {
        Checks.checkNotNullParameter(builder, "builder");
        this.builder = builder;
    }

    @Override
    public boolean add(Object obj) {
        // A bare value has no key to be stored under, so adding through the values view is
        // refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.builder.clear();
    }

    @Override
    public boolean contains(Object obj) {
        return this.builder.containsValue(obj);
    }

    @Override
    public int getSize() {
        return this.builder.size();
    }

    @Override
    public Iterator iterator() {
        return new MapValueIterator(this.builder);
    }
}
