package app.core;

/**
 * Abstract with no members. It exists only as a type.
 */
public abstract class AbstractMarker {}
