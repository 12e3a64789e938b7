/*
 * Holds a mutable list, starting with capacity one, that getItems returns directly.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ItemHolder2 {
    public final List items = new ArrayList(1);

    public final List getItems() {
        return this.items;
    }
}
