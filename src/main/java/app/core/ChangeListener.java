package app.core;

/**
 * Adds no members; it gives FunctionDelegate a separate type only.
 */
public interface ChangeListener extends FunctionDelegate {
}
