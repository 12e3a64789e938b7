/*
 * Declares a marker that wraps a delegate marker and adds an enabled flag.
 */
package app.core;

public interface ToggleableItem extends CompositeMarker {
    CompositeMarker getDelegate();

    boolean isEnabled();
}
