/*
 * Holds the ItemAdapter that createAdapter gives PagerViewController and forwards item updates to
 * it. setState swaps in another adapter and attaches it through the superclass, so later
 * updateItems calls reach the new one.
 */
package app.core;

import java.util.List;

public class StateHolder4 extends PagerViewController
{
    public ItemAdapter adapter;
    
    public StateHolder4() {
        this.adapter = new ItemAdapter();
    }
    
    @Override
    public ItemAdapter createAdapter() {
        return this.adapter;
    }
    
    public void updateItems(final List list, final lB2 channel) {
        this.adapter.setItems(list, channel);
    }
    
    public void setState(final ItemAdapter adapter) {
        this.adapter = adapter;
        super.attachAdapter(adapter);
    }
}
