package app.core;

/**
 * Declares no members; subclasses share only this common type.
 */
public abstract class AbstractBase {
}
