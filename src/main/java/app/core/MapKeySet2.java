/*
 * Presents the keys of a HashTrieMap as a set, taking membership and size straight from the map
 * and iterating from the map's root node with an EightSlotNode.
 */
package app.core;

import java.util.Iterator;

public final class MapKeySet2 extends AbstractSetBase implements LinkedSetView {
    public final HashTrieMap map;

    public MapKeySet2(HashTrieMap map) {
        super();
        RuntimeChecks.checkNotNullParameter(map, "map");
        this.map = map;
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public Iterator iterator() {
        return new EightSlotNode(this.map.getNode());
    }

    @Override
    public int getSize() {
        return this.map.size();
    }
}
