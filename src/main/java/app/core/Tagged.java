package app.core;

/**
 * Marker subtype of TypedItem with no members of its own.
 */
public interface Tagged extends TypedItem {
}
