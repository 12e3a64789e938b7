/*
 * Presents the values of a backing entry store as a Collection view. Reads, clear, removal and
 * iteration all delegate to the backing object, so removing through this view changes the backing
 * data. Adding elements is not supported and always throws. The bulk removals call the backing
 * store's checkMutable before running the inherited implementation.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public final class MutableValuesCollection extends ConnectionUtils implements Collection, MarkerCollection {
   public final BackingEntrySet backing;

   public MutableValuesCollection(BackingEntrySet backing) {
      super();
      Intrinsics.checkNotNullParameter(backing, "backing");
      this.backing = backing;
   }

   @Override
   public boolean add(Object element) {
      // Throws on every call, whatever the element.
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean addAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      throw new UnsupportedOperationException();
   }

   @Override
   public void clear() {
      this.backing.clear();
   }

   @Override
   public boolean contains(Object element) {
      // Searches the values, not the keys, through containsValue.
      return this.backing.containsValue(element);
   }

   @Override
   public int getSize() {
      return this.backing.size();
   }

   @Override
   public boolean isEmpty() {
      return this.backing.isEmpty();
   }

   /**
    * Iteration comes from the backing store's valueIterator, so the view walks values only.
    */
   @Override
   public Iterator iterator() {
      return this.backing.valueIterator();
   }

   @Override
   public boolean remove(Object element) {
      return this.backing.removeValue(element);
   }

   @Override
   public boolean removeAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      this.backing.checkMutable();
      return super.removeAll(elements);
   }

   @Override
   public boolean retainAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      this.backing.checkMutable();
      return super.retainAll(elements);
   }
}
