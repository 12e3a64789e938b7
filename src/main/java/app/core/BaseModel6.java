/*
 * Empty abstract base type that declares no members for subclasses to inherit.
 */
package app.core;

public abstract class BaseModel6 {
}
