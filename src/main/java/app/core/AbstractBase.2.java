package app.core;

/**
 * Empty abstract base; subclasses inherit no state or behaviour from it.
 */
public abstract class AbstractBase {}
