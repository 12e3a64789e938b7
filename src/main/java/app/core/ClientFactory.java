/*
 * Builds the three linked network clients: a WebSocket client, a JSON API client and a request
 * queue that takes both. Each public constant is a lambda that calls the matching static create
 * method, so callers can pass the factory as a value. The create methods check their arguments for
 * null before they delegate to ClientModule. To build a request queue, first make an API client
 * and a WebSocket client, then pass both to createService.
 */
package app.core;

public abstract class ClientFactory {
    /**
     * Each of these three lambdas only forwards its arguments to the create method of the same
     * kind below.
     */
    public static final WebSocketClientFactory webSocketClientFactory = main -> createWebSocketClient(main);
    public static final RequestQueueProvider serviceFactory = (main, apiClient, webSocketClient) -> createService(main, apiClient, webSocketClient);
    public static final ApiClientProvider apiClientFactory = (main, baseUrl, statCollectorManager) -> createApiClient(main, baseUrl, statCollectorManager);

    public static final ApiClientProvider getApiClientFactory() {
        return apiClientFactory;
    }

    /**
     * Rejects a null main, baseUrl or statCollectorManager before it builds anything; the extra
     * arguments passed to ClientModule are fixed.
     */
    public static final JsonApi createApiClient(AuthMain main, String baseUrl, StatManager statCollectorManager) {
        Checks.checkParamNotNull(main, "main");
        Checks.checkParamNotNull(baseUrl, "baseUrl");
        Checks.checkParamNotNull(statCollectorManager, "statCollectorManager");
        return ClientModule.apiClient(main, baseUrl, statCollectorManager, null, 4, null);
    }

    public static final RequestQueueProvider getServiceFactory() {
        return serviceFactory;
    }

    /**
     * The queue needs both the API client and the WebSocket client already built, so neither can
     * be null.
     */
    public static final RequestQueue createService(AuthMain main, JsonApi apiClient, WebSocketClient webSocketClient) {
        Checks.checkParamNotNull(main, "main");
        Checks.checkParamNotNull(apiClient, "apiClient");
        Checks.checkParamNotNull(webSocketClient, "webSocketClient");
        return ClientModule.requestQueue(main, apiClient, webSocketClient);
    }

    public static final WebSocketClientFactory getWebSocketClientFactory() {
        return webSocketClientFactory;
    }

    public static final WebSocketClient createWebSocketClient(AuthMain main) {
        Checks.checkParamNotNull(main, "main");
        return ClientModule.webSocketClient(main, null, null, 3, null);
    }
}
