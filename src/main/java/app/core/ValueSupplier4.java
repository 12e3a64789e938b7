/*
 * No-argument callback that asks ValueOwner.createValue for a value from the stored owner on every
 * invocation.
 */
package app.core;

public class ValueSupplier4 implements NullaryCallback {
    public final ValueOwner source;

    public ValueSupplier4(ValueOwner source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return ValueOwner.createValue(source);
    }
}
