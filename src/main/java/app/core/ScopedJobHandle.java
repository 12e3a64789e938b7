/*
 * Marker interface that adds no members to CFJobHandle.
 */
package app.core;

public interface ScopedJobHandle extends CFJobHandle {
}
