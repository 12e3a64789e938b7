/*
 * Declares a lookup that returns a KSerializer for a KeyedValue.
 */
package app.core;

public interface Resolver {
    KSerializer resolve(KeyedValue keyedValue);
}
