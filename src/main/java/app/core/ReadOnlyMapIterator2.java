/*
 * Iterates over a BackingMap's items by wrapping a MapEntryIterator that starts at the map's start
 * key and returning each entry's item. remove always throws.
 */
package app.core;

import java.util.Iterator;

public final class ReadOnlyMapIterator2 implements Iterator, DialogMarker {
	public final MapEntryIterator delegate;

	public ReadOnlyMapIterator2(BackingMap map) {
		Intrinsics.l(map, "map");
		this.delegate = new MapEntryIterator(map.getStartKey(), map.getEntries());
	}

	@Override
	public boolean hasNext() {
		return this.delegate.hasNext();
	}

	@Override
	public Object next() {
		return this.delegate.next().getItem();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
