/*
 * A live key view of a backing map: membership, size and iteration all read the map directly, so
 * changes to the map show through at once.
 */
package app.core;

import java.util.Iterator;

public final class MapKeySet extends BaseMutableSet implements LinkedSetView {
   public final BackingMap map;

   public MapKeySet(BackingMap map) {
      Intrinsics.checkNotNullParameter(map, "map");
      this.map = map;
   }

   @Override
   public boolean contains(Object key) {
      return this.map.containsKey(key);
   }

   @Override
   public int getSize() {
      return this.map.size();
   }

   @Override
   public Iterator iterator() {
      return (Iterator)(new MapKeyIterator(this.map));
   }
}
