/*
 * Concrete subclass of BaseComponent that adds no members or behaviour of its own.
 */
package app.core;

public class DefaultComponent extends BaseComponent {}
