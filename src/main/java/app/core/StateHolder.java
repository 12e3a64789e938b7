/*
 * Pager controller keeping one SortableAdapter, created from AppComponents at construction, that
 * it returns as pager adapter and forwards item updates to. setState swaps in a new adapter and
 * reattaches it.
 */
package app.core;

import java.util.List;

public class StateHolder extends PagerViewController {
    public SortableAdapter state = AppComponents.get().createAdapter();

    @Override
    public SortableAdapter createPagerAdapter() {
        return state;
    }

    
    public void fetchItems(List filters, MemberRole criteria) {
        state.updateWithDiff(filters, criteria);
    }

     public void setState(SortableAdapter adapter) {
        state = adapter;
        super.attachAdapter(adapter);
    }
}
