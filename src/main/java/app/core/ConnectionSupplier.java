/*
 * Calls ValueOwner.resolve on the held owner each time invoke runs and returns whatever it
 * produces.
 */
package app.core;

public class ConnectionSupplier implements Function0 {
    public final ValueOwner owner;

    public ConnectionSupplier(ValueOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ValueOwner.resolve(owner);
    }
}
