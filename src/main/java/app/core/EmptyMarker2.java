/*
 * Declares an empty marker interface that requires no methods from implementers.
 */
package app.core;

public interface EmptyMarker2 {
}
