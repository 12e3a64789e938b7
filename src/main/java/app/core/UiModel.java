/*
 * Empty abstract base class whose subclasses share only this common type.
 */
package app.core;

public abstract class UiModel {
    public UiModel() {
    }
}
