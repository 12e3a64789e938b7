/*
 * Read-only iterator over the keys of the map held by a ParcelLink, casting each key to String.
 */
package app.core;

import java.util.Iterator;

public final class KeyIterator implements Iterator {
   public final Iterator keyIterator;
   public final ParcelLink map;

   public KeyIterator(ParcelLink link) {
      this.map = link;
      // The key-set iterator is obtained once, at construction.
      this.keyIterator = ParcelLink.getMap(link).keySet().iterator();
   }

   @Override
   public final String next() {
      return (String)this.keyIterator.next();
   }

   @Override
   public final boolean hasNext() {
      return this.keyIterator.hasNext();
   }

   @Override
   public final void remove() {
      // Removal is refused, so iterating cannot change the map.
      throw new UnsupportedOperationException("Remove not supported");
   }
}
