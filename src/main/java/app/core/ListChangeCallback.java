/*
 * Callback interface that receives lists of items that were added, removed or updated.
 */
package app.core;

import java.util.List;

public interface ListChangeCallback {
   void onItemsAdded(List items);

   void onItemsRemoved(List items);

   void onItemsUpdated(List items);
}
