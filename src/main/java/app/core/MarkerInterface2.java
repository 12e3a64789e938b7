/*
 * Declares an interface with no methods, so implementing it adds only a type.
 */
package app.core;

public interface MarkerInterface2 {}
