/*
 * Defers reading a MapOwner's map until invoke, which calls MapOwner.getMap on the held delegate
 * on every call.
 */
package app.core;

public class StateInvoker implements Action {
    public final MapOwner delegate;

    public StateInvoker(MapOwner delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke() {
        return MapOwner.getMap(this.delegate);
    }
}
