/*
 * Declares an empty abstract base type that adds no fields or methods.
 */
package app.core;

public abstract class BaseConfig {}
