/*
 * Abstract class with no members and no behavior of its own.
 */
package app.core;

public abstract class Empty {
}
