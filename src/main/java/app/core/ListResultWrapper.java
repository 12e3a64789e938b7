/*
 * Exposes the entries of a wrapped PartOne as its item list. The source must be non-null when the
 * wrapper is built.
 */
package app.core;

import java.util.List;

public final class ListResultWrapper extends ItemListProvider {
    public final PartOne source;

    public ListResultWrapper(PartOne partOne) {
        ArgumentChecks.checkNotNull(partOne);
        this.source = partOne;
    }

    @Override
    public final List getItems() {
        return this.source.getEntries();
    }
}
