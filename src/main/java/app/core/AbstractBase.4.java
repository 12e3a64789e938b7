package app.core;

/**
 * Declares no members, and being abstract it can only be instantiated through a subclass.
 */
public abstract class AbstractBase {}
