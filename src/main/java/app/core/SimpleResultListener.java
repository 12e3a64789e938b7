/*
 * Marker interface that adds nothing to ResultListener.
 */
package app.core;

public interface SimpleResultListener extends ResultListener {
}
