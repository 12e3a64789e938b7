/*
 * Adapts a StateHolder to Function0: every invoke returns StateHolder.computeState for the held
 * holder.
 */
package app.core;

public class StateInvoker2 implements Function0 {

    public final StateHolder state;

    public StateInvoker2(StateHolder state) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return StateHolder.computeState(state);
    }
}
