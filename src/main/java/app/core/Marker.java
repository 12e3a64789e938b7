/*
 * Declares an empty interface with no methods, for types to implement as a marker.
 */
package app.core;

public interface Marker {
}
