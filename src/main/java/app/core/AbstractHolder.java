/*
 * Abstract base class whose only member is an empty public constructor.
 */
package app.core;

public abstract class AbstractHolder {

    public AbstractHolder() {

    }
}
