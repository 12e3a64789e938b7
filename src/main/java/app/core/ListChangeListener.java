/*
 * Callback contract that receives lists of inserted and removed indexes.
 */
package app.core;

import java.util.List;

public interface ListChangeListener {
    void onInserted(List mountedIndexes);

    void onRemoved(List unmountedIndexes);
}
