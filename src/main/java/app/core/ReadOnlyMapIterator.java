/*
 * Walks a backing map as Map.Entry pairs, taking each key and value from an iterator over the
 * map's keys and values and wrapping them in a new SimpleEntry.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class ReadOnlyMapIterator implements Iterator, DialogMarker {
   public final MapIteratorImpl entries;

   public ReadOnlyMapIterator(BackingMap map) {
      Intrinsics.checkNotNullParameter(map, "map");
      this.entries = new MapIteratorImpl(map.getKeys(), map.getValues());
   }

   @Override
   public Map.Entry next() {
      Object key = this.entries.nextKey();
      Object value = this.entries.next().getValue();
      return new SimpleEntry(key, value);
   }

   @Override
   public boolean hasNext() {
      return this.entries.hasNext();
   }

   @Override
   public void remove() {
      // Removal always throws, because the iterator is read-only.
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
