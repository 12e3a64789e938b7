/*
 * Adds a single value of unspecified type to a named object.
 */
package app.core;

public interface ValueHolder3 extends HasName {
    Object getValue();
}
