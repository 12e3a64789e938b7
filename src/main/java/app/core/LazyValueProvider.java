/*
 * Callback that, on each invoke, resolves a value from its stored session state and returns it.
 */
package app.core;

public class LazyValueProvider implements NoArgCallback {
    public final SessionState3 state;

    @Override
    public Object invoke()
    {
        return SessionState3.resolve(state);
    }

    public LazyValueProvider(SessionState3 state)
    {
        this.state = state;
    }
}
