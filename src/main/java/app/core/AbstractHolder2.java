/*
 * Empty abstract type that declares no fields or methods.
 */
package app.core;

public abstract class AbstractHolder2 {
}
