package app.core;

/**
 * Abstract and memberless. Serves only as a type.
 */
public abstract class AbstractEmptyBase {}
