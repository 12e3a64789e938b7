/*
 * Exposes default and IO dispatchers plus a scope, on top of DispatcherBase.
 */
package app.core;

public interface DispatcherProvider extends DispatcherBase {
    SimpleType getDefaultDispatcher();
    SimpleType getIoDispatcher();
    DispatcherScope getScope();
}
