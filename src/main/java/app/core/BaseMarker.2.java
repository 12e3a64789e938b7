package app.core;

/**
 * Abstract type with no members. Subclasses share only this common type.
 */
public abstract class BaseMarker {
}
