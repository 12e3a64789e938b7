/*
 * Holds three providers and uses them to build AuthMain sessions. createSession reads the
 * connectivity system service from the request's context and wraps it in a NetworkMonitor. It then
 * passes the monitor, the request, the state handler and the providers to AuthMain. The
 * no-argument constructor reaches the main constructor through a bitmask constructor, in which
 * each set bit picks the ClientFactory default for one provider slot. Equality and hash code both
 * use the three providers, so factories with equal providers compare equal and hash alike.
 */
package app.core;

import android.net.ConnectivityManager;

public final class SessionFactory2 {
    public final ComponentFactory6 webSocketClientProvider;
    public final RequestQueueProvider requestQueueProvider;
    public final ApiClientProvider apiClientProvider;

    public SessionFactory2() {
        // Mask 7 sets bits 1, 2 and 4, so all three null arguments are replaced by ClientFactory
        // defaults before the main constructor's null checks run.
        this(null, null, null, 7, null);
    }

    public SessionFactory2(
            ComponentFactory6 webSocketClientProvider,
            RequestQueueProvider requestQueueProvider,
            ApiClientProvider apiClientProvider
    ) {
        Intrinsics.checkNotNullParameter(webSocketClientProvider, "webSocketClientProvider");
        Intrinsics.checkNotNullParameter(requestQueueProvider, "requestQueueProvider");
        Intrinsics.checkNotNullParameter(apiClientProvider, "apiClientProvider");
        this.webSocketClientProvider = webSocketClientProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.apiClientProvider = apiClientProvider;
    }

    public SessionFactory2(
            ComponentFactory6 webSocketClientProvider,
            RequestQueueProvider requestQueueProvider,
            ApiClientProvider apiClientProvider,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Example: mask 2 keeps the given web socket and API providers and takes only the request
        // queue provider from ClientFactory.
        this(
                (mask & 1) != 0 ? ClientFactory.getWebSocketClientFactory() : webSocketClientProvider,
                (mask & 2) != 0 ? ClientFactory.getServiceFactory() : requestQueueProvider,
                (mask & 4) != 0 ? ClientFactory.getApiClientFactory() : apiClientProvider
        );
    }

    public final AuthMain createSession(InitRequest params, ApplicationStateHandler applicationStateHandler) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(applicationStateHandler, "applicationStateHandler");
        Object systemService = params.getContext().getSystemService("connectivity");
        // Throws the Kotlin null-check error if getSystemService returned null, before the cast
        // below.
        Intrinsics.checkNotNullExpressionValue(systemService, "params.context.getSystem…ext.CONNECTIVITY_SERVICE)");
        ConnectivityManager manager = (ConnectivityManager) systemService;
        // Follows the same default-argument pattern as the bitmask constructor above. The 192
        // passed to AuthMain below is 64 + 128, which marks the seventh and eighth arguments, the
        // two nulls, for defaults.
        NetworkMonitor monitor = new NetworkMonitor(manager, null, 2, null);
        return new AuthMain(
                params,
                applicationStateHandler,
                monitor,
                requestQueueProvider,
                apiClientProvider,
                webSocketClientProvider,
                null,
                null,
                192,
                null
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionFactory2)) return false;
        ComponentFactory6 webSocketClientProvider = this.webSocketClientProvider;
        SessionFactory2 sessionFactory = (SessionFactory2) other;
        if (!Intrinsics.areEqual(webSocketClientProvider, sessionFactory.webSocketClientProvider)) return false;
        if (!Intrinsics.areEqual(requestQueueProvider, sessionFactory.requestQueueProvider)) return false;
        if (!Intrinsics.areEqual(apiClientProvider, sessionFactory.apiClientProvider)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three provider hashes with multiplier 31, matching the fields used by
        // equals. Example: hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return (webSocketClientProvider.hashCode() * 31 + requestQueueProvider.hashCode()) * 31 + apiClientProvider.hashCode();
    }
}
