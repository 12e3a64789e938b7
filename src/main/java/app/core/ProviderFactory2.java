/*
 * A Provider that builds nothing itself. Each get asks the ProviderSource2 for its value provider
 * and passes it through ProvidesChecks.requireNonNullProvided, with no caching between calls.
 */
package app.core;

import javax.inject.Provider;

public final class ProviderFactory2 implements Provider {
    public final ProviderSource2 provider;

    public static ProviderFactory2 create(ProviderSource2 source) {
        return new ProviderFactory2(source);
    }

    @Override
    public ValueProvider get() {
        return provideValue(this.provider);
    }

    public ProviderFactory2(ProviderSource2 source) {
        this.provider = source;
    }

    public static ValueProvider provideValue(ProviderSource2 source) {
        return (ValueProvider) ProvidesChecks.requireNonNullProvided(source.getValueProvider());
    }
}
