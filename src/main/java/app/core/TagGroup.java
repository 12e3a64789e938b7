/*
 * Holds a renamable group name, an item list that starts empty, and a snapshot of every ConfigItem
 * value taken at construction; toString returns the name.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TagGroup {
    public String name;
    public final List items;
    public final List configItems;

    public TagGroup(final String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        // Capacity 0 only sets the starting size; the list still grows as items are added.
        this.items = new ArrayList(0);
        final Iterable iterable = ConfigItem.Companion.getAll();
        final ArrayList list = new ArrayList();
        // every entry's value is collected, in order
        for (final ConfigItem item : (Iterable<ConfigItem>) iterable) {
            list.add(item.getValue());
        }
        // A fresh list, so later changes to what ConfigItem.Companion.getAll() returns do not
        // appear here.
        this.configItems = list;
    }

    public final List getItems() {
        return this.items;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
