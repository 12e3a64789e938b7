package app.core;

/**
 * Abstract, empty base used only as a type.
 */
public abstract class AbstractBase {}
