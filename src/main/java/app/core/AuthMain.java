/*
 * Wires together an api client, a web socket, a request queue and a stat sender, each read through
 * getValue() on an EA1 field, and then subscribes this object to app-state and network
 * notifications. Background, foreground and network callbacks forward first to the request queue
 * and then usually emit an event through eventDispatcher. Commands and session events are split
 * between the SessionManager, the StatManager and the dispatcher. Most getters and setters forward
 * to the shared AppContext. destroy undoes the constructor's registrations and finally runs
 * onClose.
 */
package app.core;

import android.content.Context;

import java.util.Map;

import app.core.E41;
import app.core.EA1;
import app.core.HC1;
import app.core.Tm0;
import app.core.U41;
import app.core.Zk4;
import app.core.pp1;

public final class AuthMain implements NetworkEventListener, AppStateListener, SessionCallback {
    public final AppContext context;

    /**
     * Runs as the last step of destroy. It starts as a lambda that only returns Zk4.a and is
     * replaced through setCleanup.
     */
    public E41 onClose;
    public final EventDispatcher eventDispatcher;
    public final AppStateHandler appStateHandler;
    public final NetworkMonitor networkReceiver;
    public final SessionManager commandRouter;
    public final EA1 apiClientLazy;
    public final EA1 statSenderLazy;
    public final EA1 webSocketLazy;
    public final EA1 requestQueueLazy;

    public AuthMain(
            InitRequest initParams,
            AppStateHandler applicationStateHandler,
            NetworkMonitor networkReceiver,
            RequestQueueProvider requestQueueProvider,
            ApiClientProvider apiClientProvider,
            ComponentFactory6 webSocketClientProvider,
            EventDispatcher eventDispatcher,
            AppContext context) {

        pp1.l(initParams, "initParams");
        pp1.l(applicationStateHandler, "applicationStateHandler");
        pp1.l(networkReceiver, "networkReceiver");
        pp1.l(requestQueueProvider, "requestQueueProvider");
        pp1.l(apiClientProvider, "apiClientProvider");
        pp1.l(webSocketClientProvider, "webSocketClientProvider");
        pp1.l(eventDispatcher, "eventDispatcher");
        pp1.l(context, "context");

        this.onClose = () -> Zk4.a;

        this.appStateHandler = applicationStateHandler;
        this.networkReceiver = networkReceiver;
        this.eventDispatcher = eventDispatcher;
        this.context = context;

        // The factory receives this object, the Charsets3 value for the app id and the stat
        // sender. Because getStatSender reads statSenderLazy, which is assigned further down, this
        // lambda must not run before that assignment.
        this.apiClientLazy = HC1.a(() ->
            apiClientProvider.create(this, Charsets3.forAppId(initParams.getAppId()), this.getStatSender()));
        this.webSocketLazy = HC1.a(() -> webSocketClientProvider.create(this));
        // The request queue is built from the api client and web socket values. Resolving it
        // therefore also resolves both of them and, through the api client factory, the stat
        // sender.
        this.requestQueueLazy = HC1.a(() ->
            requestQueueProvider.create(this, getApiClient(this), this.getWebSocket()));

        // Commands that the SessionManager hands to this lambda re-enter dispatchCommand through
        // onCommand. They are then routed to the router, the stats or the dispatcher by the same
        // type rules as external commands.
        this.commandRouter = new SessionManager(
            initParams.getContext(),
            context,
            null,
            (cmd) -> {
                onCommand(this, (Command) cmd);
                return Zk4.a;
            },
            4,
            null
        );

        // StatManager uploads through sendStatRequest, which blocks in sendStat until the request
        // queue returns a result.
        this.statSenderLazy = HC1.a(() ->
            new StatManager(this.getContext(), null, rm -> sendStatRequest(this, (UploadStatsRequest) rm), 2, null));

        this.appStateHandler.subscribe(this);
        // Reading the request queue here pulls in the api client, the web socket and the stat
        // sender. statSenderLazy must already be assigned at this point, which is why it is set
        // just above.
        this.context.setRequestQueue(this.getRequestQueue());

        // Records the context's local-cache setting as a LocalCacheStat through the stat sender.
        this.getStatSender().appendStat(
            new LocalCacheStat(this.context.useLocalCache(), null, 0L, 6, null));

        // The listener is attached before the Android callback is registered and before the state
        // notification below, so this object is already in place when those steps run.
        this.networkReceiver.attachListener(this);
        this.networkReceiver.registerNetworkCallback(this.context.getAndroidContext());

        NetworkMonitor.notifyStateWithDefaults(this.networkReceiver, null, 1, null);
    }

    // Bits 0x40 and 0x80 of flags select a default dispatcher and a default context.
    public AuthMain(
            InitRequest initParams,
            AppStateHandler appStateHandler,
            NetworkMonitor networkReceiver,
            RequestQueueProvider requestQueueProvider,
            ApiClientProvider apiClientProvider,
            ComponentFactory6 webSocketClientProvider,
            EventDispatcher eventDispatcher,
            AppContext context,
            int flags,
            Tm0 marker) {
        // For example, flags = 0xC0 replaces both the passed dispatcher and the passed context.
        // flags = 0x40 keeps the passed context and only builds a new EventDispatcher. The marker
        // argument is never read.
        this(
            initParams,
            appStateHandler,
            networkReceiver,
            requestQueueProvider,
            apiClientProvider,
            webSocketClientProvider,
            (flags & 0x40) != 0 ? new EventDispatcher() : eventDispatcher,
            (flags & 0x80) != 0 ? createAppContext(initParams, appStateHandler, networkReceiver) : context
        );
    }

    public final SessionManager getCommandRouter() {
        return commandRouter;
    }

    public final String getAppId() {
        return context.getAppId();
    }

    public final EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public final Map getExtraParams() {
        return context.getExtraParams();
    }

    /**
     * Every connection-related call in this class, such as isConnected, getClientState,
     * authenticate and disconnect, goes through this value.
     */
    public final RequestQueue getRequestQueue() {
        return (RequestQueue) requestQueueLazy.getValue();
    }

    public final SdkInfoQueryBuilder getStorage() {
        return context.getStorage();
    }

    public final StatManager getStatSender() {
        return (StatManager) statSenderLazy.getValue();
    }

    public final boolean isCacheEnabled() {
        return context.isCacheEnabled();
    }

    public final WebSocketClient2 getWebSocket() {
        return (WebSocketClient2) webSocketLazy.getValue();
    }

    public final boolean isDebugMode() {
        return context.isDebugMode();
    }

    public final boolean isConnected() {
        return getRequestQueue().isConnected();
    }

    public final boolean isSessionValid() {
        return context.isSessionValid();
    }

    public final boolean isNetworkAvailable() {
        return getRequestQueue().isNetworkAvailable();
    }

    @Override
    public void onEnterBackground() {
        Logger4.info("onEnterBackground");
        context.setTracking(false);

        getRequestQueue().onEnterBackground();
        // The event is suppressed only when the context requires network for events and the
        // network is unavailable. For example, with requiresNetworkForEvents false the event is
        // dispatched even offline; with it true, the event is dispatched only while
        // isNetworkAvailable is true. The foreground and network callbacks use the same guard.
        if (!(context.requiresNetworkForEvents() && !isNetworkAvailable())) {
            EventDispatcher.dispatchWithDefaults(eventDispatcher, BackgroundEvent.INSTANCE, false, 0L, 6, null);
        }
    }

    @Override
    public void handleCommand(SessionCallback2 command) {
        pp1.l(command, "command");
        // Every command reaches the router and the stat sender before the dispatcher sees it.
        commandRouter.onCommand2(command);
        getStatSender().onCommand(command);

        // This is true only for these five command types. The value becomes the third argument of
        // dispatchWithDefaults, and all other commands pass false.
        boolean dispatchBackground =
            (command instanceof LogoutCommand) ||
            (command instanceof PriorityCommand) ||
            (command instanceof ConnectionCommand) ||
            (command instanceof LogiEventWrapper) ||
            (command instanceof LogiEventState);

        EventDispatcher.dispatchWithDefaults(eventDispatcher, command, dispatchBackground, 0L, 4, null);
    }

    @Override
    public void onEnterForeground() {
        Logger4.info("onEnterForeground");
        context.setTracking(true);

        getRequestQueue().onEnterForeground();

        if (!(context.requiresNetworkForEvents() && !isNetworkAvailable())) {
            // isNetworkAvailable is read again for the event. When the context requires network
            // for events, it was true at the guard just before.
            EventDispatcher.dispatchWithDefaults(eventDispatcher, new EnabledFlag(isNetworkAvailable()), false, 0L, 6, null);
        }
    }

    @Override
    public void onNetworkDisconnected() {
        Logger4.info("onNetworkDisconnected");

        getRequestQueue().onNetworkDisconnected();

        if (!(context.requiresNetworkForEvents() && !isNetworkAvailable())) {
            EventDispatcher.dispatchWithDefaults(eventDispatcher, NetworkDisconnectedEvent.INSTANCE, false, 0L, 6, null);
        }
    }

    @Override
    public void onNetworkConnected() {
        Logger4.info("onNetworkConnected");

        getRequestQueue().onNetworkConnected();

        if (!(context.requiresNetworkForEvents() && !isNetworkAvailable())) {
            EventDispatcher.dispatchWithDefaults(eventDispatcher, new NetworkConnectedEvent(isNetworkAvailable()), false, 0L, 6, null);
        }
    }

    @Override
    public void onSessionEvent(SessionEvent command) {
        pp1.l(command, "command");

        // Session events go only to the stat sender and never to the SessionManager, unlike
        // handleCommand.
        getStatSender().onCommand(command);

        // This is true only for refresh, expired and closed session events.
        boolean dispatchBackground =
            (command instanceof SessionRefreshEvent) || (command instanceof SessionExpiredEvent) || (command instanceof SessionClosedEvent);

        EventDispatcher.dispatchWithDefaults(eventDispatcher, command, dispatchBackground, 0L, 4, null);
    }

    @Override
    public void dispatchCommand(Command command) {
        pp1.l(command, "command");

        // Only UsevRequest and TemplateUpdateCommand reach the SessionManager, and only
        // EventPayload.EventInfo reaches the stat sender. Any other command goes straight to the
        // dispatcher.
        if (command instanceof UsevRequest) {
            commandRouter.onCommand2(command);
        } else if (command instanceof TemplateUpdateCommand) {
            commandRouter.onCommand2(command);
        } else if (command instanceof EventPayload.EventInfo) {
            getStatSender().onCommand(command);
        }

        // Every command is dispatched, whichever branch ran above. The flag is true only for
        // RoutedCommand instances.
        EventDispatcher.dispatchWithDefaults(eventDispatcher, command, command instanceof RoutedCommand, 0L, 4, null);
    }

    public final void registerCommandFactory(Identifiable commandFactory) {
        pp1.l(commandFactory, "commandFactory");
        // The factory is handed to the request queue, not to the handler registry that
        // registerHandler uses.
        getRequestQueue().setHandler(commandFactory);
    }

    public final void registerHandler(String identifier, SessionHandler handler, boolean allowDuplicate) {
        pp1.l(identifier, "identifier");
        pp1.l(handler, "handler");

        // An empty identifier is ignored without error. This matches findHandler, which returns
        // null for an empty identifier.
        if (identifier.length() == 0) {
            return;
        }
        // allowDuplicate is passed unchanged to the registry, which decides what happens when the
        // identifier is already present.
        context.getHandlerRegistry().add(identifier, handler, allowDuplicate);
    }

    public final void setTracking(boolean trackingEnabled) {
        context.setTracking(trackingEnabled);
    }

    public final void setCredentials(Account2 account) {
        context.setCredentials(account);
    }

    public final void setAuthToken(String authToken) {
        pp1.l(authToken, "value");
        context.setAuthToken(authToken);
    }

    public final void setRefreshEnabled(boolean refreshEnabled) {
        context.setRefreshEnabled(refreshEnabled);
    }

    public final void setCleanup(E41 cleanup) {
        pp1.l(cleanup, "<set-?>");
        // Replaces the action that destroy runs last. Only the most recently set action is kept.
        this.onClose = cleanup;
    }

    public final void setLoggingEnabled(boolean isLoggingEnabled) {
        context.setLoggingEnabled(isLoggingEnabled);
    }

    public final void setDeviceId(String id) {
        context.setDeviceId(id);
    }

    public final void authenticate3(String userId, String accessToken, String authToken, U41 onResult) {
        pp1.l(userId, "userId");
        Logger4.debug(">> authenticate() userId=" + userId);

        Account2 currentUser = null;
        // A cached user is loaded only when the context has no current user and the local cache is
        // in use; otherwise null is passed to the request queue.
        if (context.getCurrentUser() == null && context.useLocalCache()) {
            currentUser = commandRouter.loadCurrentUser();
        }

        getRequestQueue().authenticate(userId, accessToken, authToken, currentUser, onResult);
    }

    /**
     * Synchronized on this object, unlike authenticate3, so concurrent calls run one at a time.
     * The cached-user check here asks the request queue for its current user rather than the
     * context.
     */
    public final synchronized void authenticateWithConnectId(
            String userId, String accessToken, String authToken, String refreshToken, String connectId,
            E41 handleExistingUserLogout,
            U41 onConnected) {

        pp1.l(userId, "userId");
        pp1.l(connectId, "connectId");
        pp1.l(handleExistingUserLogout, "handleExistingUserLogout");

        Account2 currentUser = null;
        if (getRequestQueue().getCurrentUser() == null && context.useLocalCache()) {
            currentUser = commandRouter.loadCurrentUser();
        }

        // handleExistingUserLogout is wrapped in a lambda that invokes it and returns Zk4.a before
        // it is handed to the request queue.
        getRequestQueue().authenticateWithConnectId(
            userId, accessToken, authToken, refreshToken, currentUser, connectId,
            () -> { handleExistingUserLogout.invoke(); return Zk4.a; },
            onConnected);
    }

    public final SessionHandler findHandler(String identifier) {
        pp1.l(identifier, "identifier");
        if (identifier.length() == 0) {
            return null;
        }
        // The registry result is cast to SessionHandler, so an entry of another type would fail
        // here with a ClassCastException.
        return (SessionHandler) context.getHandlerRegistry().find(identifier);
    }

    public final void destroy() {
        // Handlers are cleared first and getFriendList(true) on the router runs next. Then the
        // stat sender is destroyed and the app-state subscription, the network listener and the
        // Android network callback set up by the constructor are removed. onClose runs last.
        context.getHandlerRegistry().clear(true);
        commandRouter.getFriendList(true);

        Logger4.info("SendbirdAuthMain destroy called");

        getStatSender().destroy();
        appStateHandler.unsubscribe(this);

        networkReceiver.removeListener(this);
        networkReceiver.unregisterCallback(context.getAndroidContext());

        onClose.invoke();
    }

    // Uses DisconnectReason.NORMAL when bit 0 of flags is set.
    public static void disconnectWithDefaults(AuthMain thisObj, DisconnectReason reason, E41 callback, int flags, Object marker) {
        // For example, flags = 1 turns any passed reason into NORMAL, while flags = 0 keeps the
        // caller's reason.
        if ((flags & 1) != 0) {
            reason = DisconnectReason.NORMAL;
        }
        thisObj.disconnect(reason, callback);
    }

    public final void disconnect(DisconnectReason reason, E41 callback) {
        pp1.l(reason, "reason");
        getRequestQueue().disconnect(reason, callback);
    }

    public final JsonApi getApiClientInstance() {
        return (JsonApi) apiClientLazy.getValue();
    }

    public final AppInfo getDeviceInfo() {
        return context.getDeviceInfo();
    }

    public final long getStartTime() {
        return context.getStartTime();
    }

    public final ConnectionConfig getConfig() {
        return context.getConfig();
    }

    public final Broadcaster getHandlerRegistry() {
        return context.getHandlerRegistry();
    }

    public final ClientState getClientState() {
        return getRequestQueue().getClientState();
    }

    public final ApiResult2 sendStat(UploadStatsRequest request) {
        try {
            // get() blocks the calling thread until the request queue produces a result. Because
            // the StatManager callback is routed here, stat uploads wait synchronously.
            Object result = RequestQueue.Defaults.sendDefault(getRequestQueue(), request, null, 2, null).get();
            pp1.k(result, "requestQueue.send(request).get()");
            return (ApiResult2) result;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw statement only tells the compiler that sendStat
            // ends here, and the original throwable, checked or not, propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public final AppContext getContext() {
        return context;
    }

    public final Account2 getCurrentUser() {
        return context.getCurrentUser();
    }

    private static AppContext createAppContext(InitRequest initParams, AppStateHandler applicationStateHandler, NetworkMonitor networkReceiver) {
        // The AppContext is given the application-wide Context taken from initParams rather than
        // initParams' own Context.
        Context appContext = initParams.getContext().getApplicationContext();
        pp1.k(appContext, "initParams.context.applicationContext");

        String appId = initParams.getAppId();
        String apiToken = initParams.getApiToken();

        boolean enableCache = initParams.isCacheEnabled();
        boolean enableDebug = initParams.isDebugEnabled();
        // The background state is read once, at construction, and passed into the AppContext.
        boolean isBackground = applicationStateHandler.isBackground();
        SdkInfo deviceInfo = initParams.getSdkInfo();

        // Each AppContext built here gets a new Broadcaster.
        Broadcaster broadcaster = new Broadcaster();

        return new AppContext(
            appContext, appId, apiToken, enableCache, enableDebug, networkReceiver, isBackground, deviceInfo, broadcaster);
    }

    // ------------------------- Static helpers used by the lazy initializers and callbacks -------------------------
    public static final ApiResult2 sendStatRequest(AuthMain self, UploadStatsRequest request) {
        // The StatManager lambda in the constructor calls this.
        return self.sendStat(request);
    }

    public static final void onCommand(AuthMain self, Command command) {
        pp1.l(command, "command");
        // The SessionManager callback in the constructor calls this.
        self.dispatchCommand(command);
    }

    public static final JsonApi getApiClient(AuthMain self) {
        // The request queue factory calls this, so it gets the same api client value that
        // getApiClientInstance returns.
        return self.getApiClientInstance();
    }

    // Rethrows checked exceptions from Future.get() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never raises a ClassCastException. At the call
        // site T is inferred as RuntimeException, which is why sendStat needs no throws clause.
        throw (T) thrown;
    }
}
