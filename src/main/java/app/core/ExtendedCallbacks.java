/*
 * Declares a marker interface that adds no members to Callbacks.
 */
package app.core;

public interface ExtendedCallbacks extends Callbacks {
}
