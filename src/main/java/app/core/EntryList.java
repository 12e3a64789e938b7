/*
 * Exposes a fixed list of entries as an item provider: count and index lookups read the list
 * directly, the flow is built from it once by ItemFactory at construction, and listener
 * registration is handed to ItemProviderSupport together with this provider.
 */
package app.core;

import java.util.List;

public final class EntryList implements ItemProvider {
    public final List entries;
    public final Item2 flow;
    public final SizeBoundedConfig handler;

    public EntryList(List<ListEntry> list, SizeBoundedConfig handler) {
        this.entries = list;
        this.handler = handler;
        this.flow = ItemFactory.of(list);
    }

    @Override  // app.core.ItemProvider
    public void addListener(Transformer listener, CancellationFlag scope) {
        ItemProviderSupport.addListener(listener, scope, this);
    }

    @Override  // app.core.ItemProvider
    public int count() {
        return this.entries.size();
    }

    @Override  // app.core.ItemProvider
    public ItemHolder getFlow() {
        return this.flow;
    }

    @Override  // app.core.ItemProvider
    public ListEntry getItemAt(int index) {
        // Indexes straight into the list, so an index outside 0 to count() minus 1 throws just as
        // List.get does.
        return (ListEntry)this.entries.get(index);
    }
}
