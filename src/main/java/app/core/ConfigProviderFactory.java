/*
 * Injection Provider that, on every get(), asks the wrapped ProviderSource2 for a ConfigRepository
 * and passes it through ProvidesChecks.requireNonNullProvided; nothing is cached, so each call
 * reaches the source again.
 */
package app.core;

import javax.inject.Provider;

public final class ConfigProviderFactory implements Provider {
    public final ProviderSource2 provider;

    public ConfigProviderFactory(ProviderSource2 provider) {
        this.provider = provider;
    }

    public static ConfigProviderFactory create(ProviderSource2 provider) {
        return new ConfigProviderFactory(provider);
    }

    public static ConfigRepository provideInstance(ProviderSource2 provider) {
        return (ConfigRepository) ProvidesChecks.requireNonNullProvided(provider.provideConfigRepository());
    }

    @Override
    public ConfigRepository get() {
        return provideInstance(this.provider);
    }
}
