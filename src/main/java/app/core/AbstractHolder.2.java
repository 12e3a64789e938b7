package app.core;

/**
 * Declares no members. Subclasses supply all state and behaviour.
 */
public abstract class AbstractHolder {
}
