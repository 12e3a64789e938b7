/*
 * Defers reading a ValueOwner's value until invoke, which calls ValueOwner.getValue on the held
 * provider on every call.
 */
package app.core;

public class ProviderInvoker4 implements Action {
    public final ValueOwner provider;

    public ProviderInvoker4(ValueOwner provider) {
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        return ValueOwner.getValue(this.provider);
    }
}
