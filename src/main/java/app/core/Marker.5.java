package app.core;

/**
 * Declares no members and acts only as a type tag.
 */
public interface Marker {
}
