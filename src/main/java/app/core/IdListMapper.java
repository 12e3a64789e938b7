/*
 * Maps a list of IdentifiedItem objects to a list of their ids, keeping their order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IdListMapper {
   public static final IdListMapper INSTANCE = new IdListMapper();

   public final List mapIds(List list) {
      ArrayList ids = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list, 10));
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         // An element that is not an IdentifiedItem throws ClassCastException.
         ids.add(((IdentifiedItem)iterator.next()).getId());
      }

      return ids;
   }
}
