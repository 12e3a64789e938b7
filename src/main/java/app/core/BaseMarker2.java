/*
 * Abstract class with no members; subclasses inherit nothing but the type.
 */
package app.core;

public abstract class BaseMarker2 {
}
