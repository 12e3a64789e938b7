/*
 * Adapts a ProviderHolder provider into a no-argument function; each invoke call passes it to
 * Provider.create and returns the result.
 */
package app.core;

public class ProviderSupplier2 implements Function0 {

    public final ProviderHolder.Provider provider;

    public ProviderSupplier2(ProviderHolder.Provider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        return ProviderHolder.Provider.create(provider);
    }
}
