/*
 * Adapts a PersistentMapIterator over a PersistentOrderedMapBuilder into a java.util.Iterator of
 * map entries, starting at the builder's first key.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, DialogMarker {
   public final PersistentMapIterator iterator;

   public MapEntryIterator(PersistentOrderedMapBuilder map) {
      Intrinsics.checkNotNullParameter(map, "map");
      this.iterator = new PersistentMapIterator(map.getFirstKey(), map);
   }

   @Override
   public Map.Entry next() {
      MapEntry entry = this.iterator.next();
      // Each entry is wrapped together with the builder's hash map builder and the key just
      // returned.
      return new MapEntry2(this.iterator.getBuilder().getHashMapBuilder(), this.iterator.getLastKey(), entry);
   }

   @Override
   public boolean hasNext() {
      return this.iterator.hasNext();
   }

   @Override
   public void remove() {
      // Removal is delegated to the wrapped iterator.
      this.iterator.remove();
   }
}
