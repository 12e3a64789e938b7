/*
 * Implements ValueHandler by deferring handle entirely to the interface's default method.
 */
package app.core;

public final class DefaultVoidHandler implements ValueHandler {

    @Override
    public Void handle(Object object) {
        return ValueHandler.super.handle(object);
    }

}
