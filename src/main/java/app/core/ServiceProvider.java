/*
 * Supplies a ClientService on demand from four injected value providers. Each get call reads the
 * context, dispatcher, settings and timestamp provider from those providers and hands them to
 * provideClient. provideClient builds the client through ClientServiceFactory and passes the
 * result through ProvidesChecks.checkNotNullFromProvides. Nothing is cached in this class, so
 * every get call goes back through the providers and the factory.
 */
package app.core;

import android.content.Context;

public final class ServiceProvider implements PoiFoodMenuListener {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<Dispatcher> dispatchProvider;
    public final ValueProvider<ClientSettings> settingsProvider;
    public final ValueProvider<TimestampProvider> loggerProvider;

    public ServiceProvider(ValueProvider<Context> contextProvider, ValueProvider<Dispatcher> dispatchProvider, ValueProvider<ClientSettings> settingsProvider, ValueProvider<TimestampProvider> loggerProvider) {
        this.contextProvider = contextProvider;
        this.dispatchProvider = dispatchProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ServiceProvider create(ValueProvider<Context> contextProvider, ValueProvider<Dispatcher> dispatchProvider, ValueProvider<ClientSettings> settingsProvider, ValueProvider<TimestampProvider> loggerProvider) {
        return new ServiceProvider(contextProvider, dispatchProvider, settingsProvider, loggerProvider);
    }

    /**
     * Static so it can be called without an instance; the factory result is checked for null
     * before the cast.
     */
    public static ClientService provideClient(Context context, Dispatcher dispatcher, ClientSettings settings, TimestampProvider timestampProvider) {
        return (ClientService) ProvidesChecks.checkNotNullFromProvides(ClientServiceFactory.createClient(context, dispatcher, settings, timestampProvider));
    }

    @Override
    public ClientService get() {
        // The providers are read in argument order on every call, so each get call uses whatever
        // values they supply at that moment.
        return provideClient(this.contextProvider.get(), this.dispatchProvider.get(), this.settingsProvider.get(), this.loggerProvider.get());
    }
}
