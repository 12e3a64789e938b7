/*
 * Base for named item sections, holding a read-only item list and a flag saying whether more items
 * can be loaded.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public abstract class ListSection implements SectionBase {
    public final boolean canLoadMore;
    public final List items;
    public final String name;

    public ListSection(String name, List items, boolean canLoadMore) {
        this.name = name;
        // Only a read-only view of the caller's list is stored, so later changes to that list
        // still show here, and a null list throws at once.
        this.items = Collections.unmodifiableList(items);
        this.canLoadMore = canLoadMore;
    }
}
