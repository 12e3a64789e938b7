/*
 * A no-argument function; each call runs ValueSource.compute on the held source.
 */
package app.core;

public class DelegatedInvoker implements Function0 {
    public final ValueSource source;

    public DelegatedInvoker(ValueSource source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return ValueSource.compute(this.source);
    }
}
