/*
 * Base for a mutable set of map entries. contains and remove accept any object, return false for
 * values that are not Map.Entry, and route entries to the abstract containsEntry and removeEntry
 * that subclasses implement.
 */
package app.core;

import java.util.Map;
import kotlin.collections.AbstractMutableSet;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapEntrySet extends AbstractMutableSet {
   @Override
   public final boolean contains(Object element) {
      // Values that are not entries are rejected here, so subclasses only ever receive Map.Entry
      // values.
      return !(element instanceof Map.Entry) ? false : this.contains((Map.Entry)element);
   }

   @Override
   public final boolean remove(Object element) {
      return !(element instanceof Map.Entry) ? false : this.remove((Map.Entry)element);
   }

   public final boolean contains(Map.Entry element) {
      // A null entry is rejected by the parameter check before containsEntry is reached.
      Intrinsics.checkNotNullParameter(element, "element");
      Object checked = element != null ? element : null;
      return checked == null ? false : this.containsEntry(element);
   }

   public final boolean remove(Map.Entry element) {
      Intrinsics.checkNotNullParameter(element, "element");
      Object checked = element != null ? element : null;
      return checked == null ? false : this.removeEntry(element);
   }

   public abstract boolean containsEntry(Map.Entry value);

   public abstract boolean removeEntry(Map.Entry value);
}
