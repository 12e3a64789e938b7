package app.core;

/**
 * Empty abstract base class with no state or behaviour of its own.
 */
public abstract class PlaceholderBase2 {
}
