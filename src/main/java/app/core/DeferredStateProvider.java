/*
 * Defers reading a SessionState3.State until invoke, which fetches the state again through
 * getState on every call.
 */
package app.core;

public class DeferredStateProvider implements Action {
    public final SessionState3.State state;

    public DeferredStateProvider(SessionState3.State state) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return SessionState3.State.getState(this.state);
    }
}
