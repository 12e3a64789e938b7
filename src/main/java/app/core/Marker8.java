/*
 * Empty marker interface.
 */
package app.core;

public interface Marker8 {
}
