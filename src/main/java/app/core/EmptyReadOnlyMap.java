/*
 * Provides a shared, read-only empty map in which every query reports absence or zero and every
 * mutator throws UnsupportedOperationException. The final Map view methods (entrySet, keySet,
 * values, size) delegate to public getters that return shared empty set and list instances and a
 * count of 0. Equality and hashing follow the Map contract for an empty map.
 */
package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class EmptyReadOnlyMap implements Map, Serializable, DialogMarker {
    /**
     * Shared instance for callers to reuse instead of allocating new empty maps.
     */
    public static final EmptyReadOnlyMap EMPTY = new EmptyReadOnlyMap();

    @Override
    public boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Rejects null through the Kotlin check, then reports false for any non-null argument.
     */
    public boolean containsVoidValue(Void value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return false;
    }

    @Override
    public Void get(Object key) {
        return null;
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsKey(Object key) {
        return false;
    }

    @Override
    public final boolean containsValue(Object value) {
        // A null argument fails the instanceof test, so this returns false for every input without
        // reaching the null check.
        return value instanceof Void && containsVoidValue((Void) value);
    }

    public Set getEntries() {
        return EmptySet.EMPTY;
    }

    public Set getKeys() {
        return EmptySet.EMPTY;
    }

    @Override
    public final Set entrySet() {
        return getEntries();
    }

    public boolean equals(Object obj) {
        // Equal to any empty Map of any type, as the Map contract requires, so it is symmetric
        // with other empty maps.
        return (obj instanceof Map) && ((Map) obj).isEmpty();
    }

    /**
     * An empty map's hash is the sum over no entries, which is 0.
     */
    public int hashCode() {
        return 0;
    }

    public int getCount() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public Collection getValueCollection() {
        return EmptyList.EMPTY;
    }

    @Override
    public Void remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Set keySet() {
        return getKeys();
    }

    @Override
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return getCount();
    }

    public String toString() {
        return "{}";
    }

    @Override
    public final Collection values() {
        return getValueCollection();
    }

}
