/*
 * Abstract class with no members, so it is never instantiated directly.
 */
package app.core;

public abstract class EmptyBase6 {
}
