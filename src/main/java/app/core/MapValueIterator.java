/*
 * Iterates the values of a CO2 map through an HO2 built from map.b() and the map itself. hasNext
 * and remove are passed straight through, and next returns e() of each item the delegate yields.
 */
package app.core;

import java.util.Iterator;

import app.core.CO2;
import app.core.HO2;
import app.core.Wv1;
import app.core.pp1;

public final class MapValueIterator implements Iterator, Wv1 {
    public final HO2 delegate;

    public MapValueIterator(CO2 map) {
        pp1.l(map, "map");
        this.delegate = new HO2(map.b(), map);
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public Object next() {
        return this.delegate.next().e();
    }

    @Override
    public void remove() {
        this.delegate.remove();
    }
}
