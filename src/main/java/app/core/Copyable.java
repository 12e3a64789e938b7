package app.core;

/**
 * Element that can be copied.
 */
public interface Copyable {
    /**
     * Returns Object, so callers must cast the result to the type they expect.
     */
    Object copy();
}
