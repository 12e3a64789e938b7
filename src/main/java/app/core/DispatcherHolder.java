/*
 * Static accessor that returns the Formatter2 supplied by DispatcherProvider.provide on each call.
 */
package app.core;

public abstract class DispatcherHolder {
    public static final Formatter2 getDispatcher() {
        return DispatcherProvider.provide();
    }
}
