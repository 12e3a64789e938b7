/*
 * Adapts ItemListener to a handler by forwarding each item change and its position to the
 * handler's f method unchanged.
 */
package app.core;

import app.core.TG;

public final class ItemListenerDelegate implements ItemListener {
    public final TG handler;

    public ItemListenerDelegate(TG handler) {
        this.handler = handler;
    }

    @Override
    public void onItemChanged(ConcurrentSegment item, int position) {
        this.handler.f(item, position);
    }
}
