/*
 * Declares an interface with no methods, so implementing it only tags a type.
 */
package app.core;

public interface MarkerInterface3 {}
