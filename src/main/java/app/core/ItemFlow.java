/*
 * Flow of item lists that also exposes the current list through getItems.
 */
package app.core;

import java.util.List;

public interface ItemFlow extends Flow<List<Item>> {
    List<Item> getItems();

    @Override
    Object collect(FlowCollector<? super List<Item>> collector, Continuation2<?> continuation);
}
