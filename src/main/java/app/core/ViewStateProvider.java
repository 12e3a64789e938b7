/*
 * Exposes the ViewState that an implementer delegates to.
 */
package app.core;

public interface ViewStateProvider {
    ViewState getDelegate();
}
