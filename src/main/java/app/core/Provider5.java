/*
 * Declares a single get call that returns an untyped object.
 */
package app.core;

public interface Provider5 {

    Object get();
}
