/*
 * Abstract source that supplies an untyped list of items.
 */
package app.core;

import java.util.List;

public abstract class ItemListProvider2 {
    public abstract List getItems();
}
