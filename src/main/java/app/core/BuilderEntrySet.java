/*
 * Exposes an ImmutableMapBuilder's entries as a live set view. Size, iteration, membership tests,
 * clear and removal all go straight to the builder, so the view and the builder always agree.
 * Adding through the view is rejected.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class BuilderEntrySet extends MapEntrySet {
   public final ImmutableMapBuilder builder;

   @Override
   public boolean add(Object element) {
      // The untyped overload casts first, so a non-entry argument fails with ClassCastException
      // before the unsupported-operation path is reached.
      return this.add((Map.Entry)element);
   }

   public boolean add(Map.Entry element) {
      Checks.checkNotNullParameter(element, "element");
      // Entries cannot be added through this view. A null element fails the null check instead of
      // reaching this throw.
      throw new UnsupportedOperationException();
   }

   public BuilderEntrySet(ImmutableMapBuilder builder) {
      super();
      Checks.checkNotNullParameter(builder, "builder");
      this.builder = builder;
   }

   @Override
   public void clear() {
      this.builder.clear();
   }

   @Override
   public boolean containsEntry(Map.Entry element) {
      Checks.checkNotNullParameter(element, "element");
      return MapEquality.INSTANCE.entryMatches(this.builder, element);
   }

   @Override
   public int getSize() {
      return this.builder.size();
   }

   @Override
   public Iterator iterator() {
      return new MapEntryIterator(this.builder);
   }

   @Override
   public boolean removeEntry(Map.Entry element) {
      Checks.checkNotNullParameter(element, "element");
      // Removes only when the builder holds the key mapped to this exact value, as
      // builder.remove(key, value) decides.
      return this.builder.remove(element.getKey(), element.getValue());
   }
}
