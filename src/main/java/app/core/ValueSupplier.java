/*
 * No-argument function that returns ValueOwner.provideValue for the held owner.
 */
package app.core;

public class ValueSupplier implements Function0 {

    public final ValueOwner holder;

    public ValueSupplier(ValueOwner owner) {
        this.holder = owner;
    }

    @Override
    public Object invoke() {
        return ValueOwner.provideValue(this.holder);
    }
}
