/*
 * Empty marker interface with no members; types take part by implementing it.
 */
package app.core;

public interface Marker21 {}
