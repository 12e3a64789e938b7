package app.core;

/**
 * The state a MultiStateLayout shows: its content, loading, empty or error view.
 */
public enum LayoutState {
    NORMAL,
    LOADING,
    EMPTY,
    ERROR
}
