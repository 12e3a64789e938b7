/*
 * Function0 adapter that returns ValueOwner.get for the stored owner, read again on every invoke.
 */
package app.core;

public class ProviderLambda implements Function0 {
    public final ValueOwner valueOwner;

    public ProviderLambda(ValueOwner valueOwner) {
        this.valueOwner = valueOwner;
    }

    @Override
    public Object invoke() {
        return ValueOwner.get(valueOwner);
    }
}
