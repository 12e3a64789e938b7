/*
 * Read-only view of items, the selected items and their ids.
 */
package app.core;

import java.util.List;
import java.util.Set;

public interface ItemSource {
    Set getSelectedIds();

    List getSelectedItems();

    List getItems();
}
