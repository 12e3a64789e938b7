/*
 * Interface with two callbacks: one for an item moved under a parent node, one for a result.
 */
package app.core;

import java.util.List;

public interface EventListener5 {
   void onItemMoved(ItemNode parent, int position, List items, ItemNode target);

   void onResult(Object result, ValueWrapper wrapper);
}
