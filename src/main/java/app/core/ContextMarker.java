/*
 * Marker interface adding nothing to BaseMarker.
 */
package app.core;

public interface ContextMarker extends BaseMarker {
}
