/*
 * Supplies an empty, immutable set of items on every call.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class EmptyItemsSource implements SetProvider {
    @Override
    public Set getItems() {
        return Collections.emptySet();
    }
}
