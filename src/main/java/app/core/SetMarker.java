/*
 * Marker interface that adds no members to StatusCallback, so an implementer only provides
 * StatusCallback's methods.
 */
package app.core;

public interface SetMarker extends StatusCallback {
}
