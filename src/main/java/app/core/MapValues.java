/*
 * Read-only view of a MapStore's values. Size and membership are answered by the map itself, and
 * iteration walks the map's node from getNode through an EightChildNode.
 */
package app.core;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class MapValues extends AbstractCollectionBase implements PersistentCollection {
    public final MapStore map;

    public MapValues(MapStore mapStore) {
        Intrinsics.checkNotNullParameter(mapStore, "map");
        this.map = mapStore;
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    /**
     * Each call starts a new iterator from the map's current node.
     */
    @Override
    public Iterator iterator() {
        return new EightChildNode(this.map.getNode());
    }

    @Override
    public int getSize() {
        return this.map.size();
    }
}
