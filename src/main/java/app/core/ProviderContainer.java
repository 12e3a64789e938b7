/*
 * Holds the five providers needed to start chat sessions, filling any omitted one with a default
 * from ClientFactory or DefaultDependencies. The main constructor stores the providers, then
 * builds coreComponents from the web socket, request queue and API client providers. createSession
 * wraps the init parameters and auth object in a SessionState2. It passes that, the app id,
 * dbProvider and commandFactoryProvider to a new SendbirdChatManager. Equality compares
 * coreComponents, dbProvider and commandFactoryProvider, while hashCode mixes all five providers
 * directly.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderContainer {
    /**
     * Built from the first three providers, and it stands in for them in equals.
     */
    public final SessionFactory2 coreComponents;

    public final ApiClientProvider apiClientProvider;

    public final SessionFactory2 getCoreComponents() {
        return this.coreComponents;
    }

    public final SendbirdChatManager createSession(InitParams initParams, AuthMain sendbirdAuthMain) {
        Intrinsics.checkNotNullParameter(initParams, "initParams");
        Intrinsics.checkNotNullParameter(sendbirdAuthMain, "sendbirdAuthMain");
        SessionState2 sessionState = new SessionState2(initParams, sendbirdAuthMain);
        // Every call creates a new SessionState2 and a new manager. Sessions created from one
        // container share its dbProvider and commandFactoryProvider.
        return new SendbirdChatManager(initParams.getAppId(), sessionState, this.dbProvider, this.commandFactoryProvider);
    }

    public ProviderContainer() {
        // Mask 31 equals 1+2+4+8+16, which sets all five bits, so every provider comes from its
        // default.
        this(null, null, null, null, null, 31, null);
    }

    public ProviderContainer(ComponentFactory6 webSocketClientProvider, RequestQueueProvider requestQueueProvider, ApiClientProvider apiClientProvider, SectionFactory dbProvider, CommandFactoryProvider commandFactoryProvider) {
        Intrinsics.checkNotNullParameter(webSocketClientProvider, "webSocketClientProvider");
        Intrinsics.checkNotNullParameter(requestQueueProvider, "requestQueueProvider");
        Intrinsics.checkNotNullParameter(apiClientProvider, "apiClientProvider");
        Intrinsics.checkNotNullParameter(dbProvider, "dbProvider");
        Intrinsics.checkNotNullParameter(commandFactoryProvider, "commandFactoryProvider");
        this.webSocketClientProvider = webSocketClientProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.apiClientProvider = apiClientProvider;
        this.dbProvider = dbProvider;
        this.commandFactoryProvider = commandFactoryProvider;
        // coreComponents is built last, from the provider fields already assigned above.
        coreComponents = new SessionFactory2(this.webSocketClientProvider, this.requestQueueProvider, apiClientProvider);
    }

    public final ComponentFactory6 webSocketClientProvider;

    public final RequestQueueProvider requestQueueProvider;

    public final SectionFactory dbProvider;

    public final CommandFactoryProvider commandFactoryProvider;

    // Default-arguments constructor: each set bit in the mask replaces the matching argument with its default
    public ProviderContainer(ComponentFactory6 webSocketClientProvider, RequestQueueProvider requestQueueProvider, ApiClientProvider apiClientProvider, SectionFactory dbProvider, CommandFactoryProvider commandFactoryProvider, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 8 keeps the arguments passed for the web socket, request queue, API
        // client and command factory providers, but takes dbProvider from
        // DefaultDependencies.getSectionFactory().
        this((defaultsMask & 1) != 0 ? ClientFactory.getWebSocketClientFactory() : webSocketClientProvider,
                (defaultsMask & 2) != 0 ? ClientFactory.getServiceFactory() : requestQueueProvider,
                (defaultsMask & 4) != 0 ? ClientFactory.getApiClientFactory() : apiClientProvider,
                (defaultsMask & 8) != 0 ? DefaultDependencies.getSectionFactory() : dbProvider,
                (defaultsMask & 16) != 0 ? DefaultDependencies.getCommandFactoryProvider() : commandFactoryProvider);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof ProviderContainer)) {
            return false;
        } else {
            ProviderContainer container = (ProviderContainer)other;
            // The web socket, request queue and API client providers are compared only through
            // coreComponents, never one by one.
            if(!Intrinsics.areEqual(this.coreComponents, container.coreComponents)) {
                return false;
            } else if(!Intrinsics.areEqual(this.dbProvider, container.dbProvider)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.commandFactoryProvider, container.commandFactoryProvider);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next provider's hash, so the order of the
        // providers matters, and int overflow wraps silently. If every provider hashed to 1, the
        // steps would give 32, 993, 30784 and finally 954305.
        return (((this.webSocketClientProvider.hashCode() * 31 + this.requestQueueProvider.hashCode()) * 31 + this.apiClientProvider.hashCode()) * 31 + this.dbProvider.hashCode()) * 31 + this.commandFactoryProvider.hashCode();
    }
}
