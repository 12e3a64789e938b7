/*
 * Builds an AppService from four injected providers, one for each constructor argument. The
 * constructor and create only store the providers and resolve nothing. On each call, get() calls
 * every provider's get() and casts the results to AppFactory, Pair2, ContextChain and
 * ServiceSettings by position. A provider that yields a different type fails there with
 * ClassCastException.
 */
package app.core;

public final class AppServiceFactory implements Factory {
    public final Provider appFactoryProvider;
    public final Provider pairProvider;
    public final Provider contextChainProvider;
    public final Provider settingsProvider;

    public AppServiceFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.appFactoryProvider = provider;
        this.pairProvider = provider2;
        this.contextChainProvider = provider3;
        this.settingsProvider = provider4;
    }

    @Override
    public AppService get() {
        return newInstance((AppFactory) this.appFactoryProvider.get(), (Pair2) this.pairProvider.get(), (ContextChain) this.contextChainProvider.get(), (ServiceSettings) this.settingsProvider.get());
    }

    public static AppServiceFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new AppServiceFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Skips the providers and hands the four given instances straight to the AppService
     * constructor.
     */
    public static AppService newInstance(AppFactory appFactory, Pair2 pair, ContextChain contextChain, ServiceSettings settings) {
        return new AppService(appFactory, pair, contextChain, settings);
    }
}
