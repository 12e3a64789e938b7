package app.core;

/**
 * Posted on the EventBus when a tab shows or hides the landing screen's tab strip (its search expands or closes);
 * immediate sets the new height at once instead of animating it.
 */
public class ToolbarStateEvent {
    private final boolean tabLayoutVisible;
    private final boolean immediate;

    public ToolbarStateEvent(boolean tabLayoutVisible, boolean immediate) {
        this.tabLayoutVisible = tabLayoutVisible;
        this.immediate = immediate;
    }

    public boolean isTabLayoutVisible() {
        return tabLayoutVisible;
    }

    public boolean isImmediate() {
        return immediate;
    }
}
