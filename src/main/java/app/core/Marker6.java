/*
 * Declares Marker6, an interface with no methods or constants.
 */
package app.core;

public interface Marker6 {
}
