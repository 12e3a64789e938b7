/*
 * No-argument function that returns SessionState3.provideState for the held session state.
 */
package app.core;

public class StateSupplier implements Function0 {

    public final SessionState3 holder;

    public StateSupplier(SessionState3 sessionState) {
        this.holder = sessionState;
    }

    @Override
    public Object invoke() {
        return SessionState3.provideState(this.holder);
    }
}
