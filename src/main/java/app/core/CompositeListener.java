package app.core;

/**
 * Adds no members; it only gives FunctionDelegate a separate type name.
 */
public interface CompositeListener extends FunctionDelegate {
}
