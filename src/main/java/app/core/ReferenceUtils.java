/*
 * Returns true only for a ToggleableItem that has a delegate and is not enabled; any other marker
 * yields false.
 */
package app.core;

public abstract class ReferenceUtils {
    public static final boolean hasResolvedTarget(CompositeMarker marker) {
        if (!(marker instanceof ToggleableItem)) {
            return false;
        }

        ToggleableItem item = (ToggleableItem) marker;
        return item.getDelegate() != null && !item.isEnabled();
    }
}
