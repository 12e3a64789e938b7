package app.core;

/**
 * Declares no members. Subclasses get only the type from it.
 */
public abstract class PlaceholderBase {
}
