/*
 * Combines TypeMarker and ClassifierMarker into one type with no members of its own.
 */
package app.core;

public interface TypeBoundsMarker extends TypeMarker, ClassifierMarker {
}
