package app.core;

/**
 * Abstract base with no members. Subclasses supply all of the state and behaviour.
 */
public abstract class PlaceholderBase {
}
