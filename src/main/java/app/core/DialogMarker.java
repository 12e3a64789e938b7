/*
 * Declares an empty marker interface; it has no methods to implement.
 */
package app.core;

public interface DialogMarker {
}
