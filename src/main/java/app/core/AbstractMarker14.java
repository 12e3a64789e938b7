package app.core;

/**
 * An empty abstract base type.
 */
public abstract class AbstractMarker14 {
}
