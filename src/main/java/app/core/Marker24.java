package app.core;

/**
 * An empty marker interface.
 */
public interface Marker24 {
}
