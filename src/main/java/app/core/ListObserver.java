/*
 * Callback pair that receives the lists of items added or removed.
 */
package app.core;

import java.util.List;

public interface ListObserver {
    void onAdded(List items);

    void onRemoved(List items);
}
