package app.core;

/**
 * Declares no members of its own and only adds this type to ValueProvider3.
 */
public interface Marker23 extends ValueProvider3 {
}
