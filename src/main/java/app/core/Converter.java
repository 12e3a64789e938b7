/*
 * Declares one conversion that takes a Continuation2 and returns an untyped result.
 */
package app.core;

public interface Converter {
    Object convert(Continuation2 continuation);
}
