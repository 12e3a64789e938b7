package app.core;

/**
 * This is an empty marker interface that declares no methods.
 */
public interface Marker19 {
}
