/*
 * Looks up a stream item by id in the collection held by a YU3 value, returning the first match or
 * null.
 */
package app.core;

import java.util.Iterator;

import app.core.YU3;

public abstract class ItemLookup {
    public static final StreamItem findById(YU3 $this$findById, long id) {
        // Delegates unchanged to findFirstById.
        return findFirstById($this$findById, id);
    }

    /**
     * Walks the items in iteration order and stops at the first whose data id equals the given id,
     * so later items with the same id are never returned; an empty collection or no match yields
     * null.
     */
    public static final StreamItem findFirstById(YU3 $this$findFirstById, long id) {
        Object obj = null;

        // Iterate through the collection
        Iterator iterator = ((Iterable) $this$findFirstById.getValue()).iterator();
        Object current;
        while (true) {
            if (iterator.hasNext()) {
                current = iterator.next();
                StreamItem item = (StreamItem) current;
                if (item.getData().getId() == id) {
                    obj = current;
                    break;
                }
            } else {
                break;
            }
        }

        return (StreamItem) obj;
    }
}
