/*
 * Marker interface that adds no members to ElementMarker and only tags the types that implement
 * it.
 */
package app.core;

public interface CompositeMarker extends ElementMarker {
}
