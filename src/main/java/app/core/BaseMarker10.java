/*
 * Empty abstract class with no members; it carries no state or behaviour.
 */
package app.core;

public abstract class BaseMarker10 {}
