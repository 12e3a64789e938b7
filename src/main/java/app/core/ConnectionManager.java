/*
 * Coordinates a chat session's connection lifecycle and request traffic. connect and authenticate
 * run one at a time on a cancelable single-thread executor, and they create, reuse or replace the
 * current ConnectionStateManager2. State commands from that connection come back through
 * commandListener, which updates session state, toggles the live flags of the two command queues
 * and runs logout cleanup. HTTP requests go through sendApiRequest on a five-thread pool, with a
 * retry after session refresh. Socket commands are dispatched on their own thread to a lazily
 * built CommandRouter and fall back to the command's HTTP handler on known errors;
 * pendingRequestIds is shared by all these paths.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdConnectionClosedException;
import com.sendbird.android.exception.SendbirdConnectionRequiredException;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdNetworkException;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectionManager implements MessageChannel {
    public final AppContext context;
    public final JsonApi apiClient;
    public final WebSocketClient2 webSocketClient;
    public final StatManager statCollector;
    /**
     * Gates socket commands in dispatch; this class sets it live only from state commands and
     * failed authentication, never sets it to false, and the main constructor leaves its initial
     * state alone.
     */
    public final CommandQueue wsCommandQueue;
    /**
     * Gates HTTP requests that wait for a connection: it starts live, is turned off by
     * LoginCommand, and is turned back on by auth success or failure, EventSource, disconnect,
     * logout or reconnecting commands.
     */
    public final CommandQueue apiCommandQueue;
    public final SessionCallback eventListener;
    public final ListenerRegistry4 userCache;
    /**
     * Builds the CommandRouter on first use of getCommandRouter, so registerCommandFactory, logout
     * cleanup or the first send or dispatch triggers its creation.
     */
    public final Lazy lazyCommandRouter;
    public final SessionStateHolder sessionState;
    /**
     * Five threads run HTTP requests and fallbacks, a single thread handles socket commands in
     * submission order, and a cancelable single thread serializes connect and authenticate so that
     * disconnect can drop queued attempts.
     */
    public final ExecutorService apiTaskExecutor;
    public final ExecutorService commandExecutor;
    public final ExecutorWrapper connectionStateManager;
    /**
     * Request ids still in flight, read by isSubscribed; a concurrent set because caller threads,
     * pool threads and listener callbacks all add, remove or clear ids.
     */
    public final Set pendingRequestIds;
    public final SendbirdCallback sessionListener;
    public final ConnectionStateEventListener commandListener;
    /**
     * Taken from the last ReconnectingCommand's lazy-call flag and cleared by EventSource,
     * disconnect, logout and auth success or failure; while true, dispatch treats lazy commands as
     * non-lazy.
     */
    public boolean reconnecting;
    /**
     * Current connection; null before the first connect and again after handleLogout.
     */
    public ConnectionStateManager2 connection;

    /**
     * Produces the CommandRouter on first access: it registers one CommandFactory keyed by its
     * identifier and gives the router a CommandListenerAdapter, so commands the router receives
     * come back into onCommand.
     */
    final class CommandRouterFactory extends Lambda implements Function0 {
        public CommandRouterFactory() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final CommandRouter invoke() {
            AppContext appContext = ConnectionManager.this.context;
            JsonApi cc = ConnectionManager.this.apiClient;
            WebSocketClient2 kw = ConnectionManager.this.webSocketClient;
            Pair[] pairs = new Pair[1];
            CommandFactory commandFactory = new CommandFactory(ConnectionManager.this.context);
            pairs[0] = TuplesKt.to(commandFactory.getIdentifier(), commandFactory);
            Map map = MapUtils.mapOfPairs(pairs);
            ConnectionManager connectionManager = ConnectionManager.this;
            CommandListenerAdapter listener = new CommandListenerAdapter(connectionManager);
            return new CommandRouter(appContext, cc, kw, map, listener);
        }
    }

    /**
     * Each of these four overrides forwards to one call on the current connection
     * (scheduleDelayedStart, cancelDelayTimer, notifyReconnectListeners, notifyStateEntered) and
     * does nothing while no connection exists.
     */
    @Override // app.core.MessageChannel
    public void connect() {
        if (!this.context.isDeferredConnection() || getConnection() != null) {
            ConnectionStateManager2 stateManager = getConnection();
            if (stateManager != null) {
                stateManager.scheduleDelayedStart();
            }
        }
    }

    @Override // app.core.MessageChannel
    public void disconnect2() {
        if (!this.context.isDeferredConnection() || getConnection() != null) {
            ConnectionStateManager2 stateManager = getConnection();
            if (stateManager != null) {
                stateManager.cancelDelayTimer();
            }
        }
    }

    @Override // app.core.MessageChannel
    public void start() {
        if (!this.context.isDeferredConnection() || getConnection() != null) {
            ConnectionStateManager2 stateManager = getConnection();
            if (stateManager != null) {
                stateManager.notifyReconnectListeners();
            }
        }
    }

    @Override // app.core.MessageChannel
    public void stop() {
        if (!this.context.isDeferredConnection() || getConnection() != null) {
            ConnectionStateManager2 stateManager = getConnection();
            if (stateManager != null) {
                stateManager.notifyStateEntered();
            }
        }
    }

    /**
     * Returns whether the id was new; a duplicate leaves the set unchanged but is still logged.
     */
    public final boolean addRequestId(String requestId) {
        boolean add = this.pendingRequestIds.add(requestId);
        Logger4.info("add requestId: %s", requestId);
        return add;
    }

    /**
     * Returns false when the id was not pending.
     */
    public final boolean removeRequestId(String requestId) {
        boolean remove = this.pendingRequestIds.remove(requestId);
        Logger4.info("remove requestId: %s", requestId);
        return remove;
    }

    /**
     * Drops all per-user state: it clears the session key and current user, destroys and forgets
     * the connection so the next connect builds a fresh one, then cancels whatever the router has
     * outstanding. Reached from LogoutCommand handling and when connect or authenticate finds a
     * cached user that does not match.
     */
    public final void handleLogout() {
        Logger4.debug("handleLogout()");
        this.context.setSessionKey("");
        this.context.setCurrentUser(null);
        if (getConnection() != null) {
            ConnectionStateManager2 stateManager = getConnection();
            if (stateManager != null) {
                stateManager.destroy();
            }
            setConnection(null);
        }
        getCommandRouter().cancelAll();
    }

    /**
     * Returns the user id held by the current connection, or null while there is none.
     */
    @Override // app.core.MessageChannel
    public String getId() {
        ConnectionStateManager2 kr = getConnection();
        if (kr != null) {
            return kr.getUserId();
        }
        return null;
    }

    /**
     * Maps the connection's current state object to a coarse status. LoginState is OPEN,
     * ReconnectingState or ConnectingState is CONNECTING, and Idle, Active, Suspended, Logout or
     * no state at all is CLOSED. Any other state type throws NoWhenBranchMatchedException.
     */
    @Override // app.core.MessageChannel
    public ConnectionStatus getStatus() {
        AtomicReference currentState;
        ConnectionStateManager2 stateManager = getConnection();
        ConnectionStateListener state = null;
        if (stateManager != null && (currentState = stateManager.getStateReference()) != null) {
            state = (ConnectionStateListener) currentState.get();
        }
        if (state instanceof LoginState) {
            return ConnectionStatus.OPEN;
        }
        if (!(state instanceof ReconnectingState) && !(state instanceof ConnectingState)) {
            if (!(state instanceof IdleState) && !(state instanceof ActiveState) && !(state instanceof SuspendedState) && !(state instanceof LogoutState)) {
                if (state != null) {
                    throw new NoWhenBranchMatchedException();
                }
            }
            return ConnectionStatus.CLOSED;
        }
        return ConnectionStatus.CONNECTING;
    }

    /**
     * All arguments must be non-null. Construction builds the executors and both listeners, marks
     * the API queue live so HTTP calls can flow before any connection exists, and registers
     * sessionListener with the session state holder.
     */
    public ConnectionManager(AppContext context, JsonApi apiClient, WebSocketClient2 webSocketClient, StatManager statCollectorManager, CommandQueue wsCommandQueue, CommandQueue apiCommandQueue, SessionCallback requestQueueEventListener, ListenerRegistry4 userCacheDelegate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        Intrinsics.checkNotNullParameter(webSocketClient, "webSocketClient");
        Intrinsics.checkNotNullParameter(statCollectorManager, "statCollectorManager");
        Intrinsics.checkNotNullParameter(wsCommandQueue, "wsCommandQueue");
        Intrinsics.checkNotNullParameter(apiCommandQueue, "apiCommandQueue");
        Intrinsics.checkNotNullParameter(requestQueueEventListener, "requestQueueEventListener");
        Intrinsics.checkNotNullParameter(userCacheDelegate, "userCacheDelegate");
        this.context = context;
        this.apiClient = apiClient;
        this.webSocketClient = webSocketClient;
        this.statCollector = statCollectorManager;
        this.wsCommandQueue = wsCommandQueue;
        this.apiCommandQueue = apiCommandQueue;
        this.eventListener = requestQueueEventListener;
        this.userCache = userCacheDelegate;
        this.lazyCommandRouter = LazyKt.lazy(new CommandRouterFactory());
        this.sessionState = new SessionStateHolder(context);
        ExecutorProvider2 executorProvider = ExecutorProvider2.INSTANCE;
        this.apiTaskExecutor = executorProvider.newFixedThreadPool(5, "rq-at");
        this.commandExecutor = executorProvider.newSingleThreadExecutor("rq-wt");
        this.connectionStateManager = executorProvider.newCancelableSingleThreadExecutor("scm-ce");
        this.pendingRequestIds = new CopyOnWriteArraySet();
        // Receives session-key refresh outcomes from the session state holder and passes them to
        // the current connection, if any; a closed session becomes a disconnect with
        // SESSION_TOKEN_REVOKED and the supplied handler.
        this.sessionListener = new SendbirdCallback() {
            @Override // app.core.SendbirdCallback
            public void onSessionRefreshed() {
                Logger4.debug("onSessionRefreshed()");
                ConnectionStateManager2 stateManager = ConnectionManager.this.getConnection();
                if (stateManager != null) {
                    stateManager.notifyRefreshListeners();
                }
            }

            @Override // app.core.SendbirdCallback
            public void onSessionError(SendbirdException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                Logger4.debug("onSessionError(e: " + e + ")");
                ConnectionStateManager2 stateManager = ConnectionManager.this.getConnection();
                if (stateManager != null) {
                    stateManager.handleSessionRefreshError(e);
                }
            }

            @Override // app.core.SendbirdCallback
            public void onSessionClosed(Function0 disconnectHandler) {
                Intrinsics.checkNotNullParameter(disconnectHandler, "disconnectHandler");
                Logger4.debug("onSessionClosed()");
                ConnectionManager.this.disconnect(DisconnectReason.SESSION_TOKEN_REVOKED, disconnectHandler);
            }
        };
        // Receives state commands from every connection that newConnection builds. Session state
        // handles the command first, then the queue flags and reconnecting change, and
        // eventListener is told last, so its listeners see the updated state.
        this.commandListener = new ConnectionStateEventListener() {
            @Override // app.core.ConnectionStateEventListener
            public void onStateEvent(SessionCommand command) {
                Intrinsics.checkNotNullParameter(command, "command");
                ConnectionManager.this.getSessionState().handleEvent(command);
                if (command instanceof ConnectedCommand) {
                    // Once connected, the dummy requests go out through send, which puts them on
                    // the API pool.
                    ConnectionManager.this.sendDummyRequest();
                } else if (command instanceof EventSource) {
                    // Only these two event types open the socket queue, while every EventSource
                    // opens the API queue.
                    if ((command instanceof LogiEventWrapper) || (command instanceof LogiEventState)) {
                        ConnectionManager.this.wsCommandQueue.setLive(true);
                    }
                    ConnectionManager.this.apiCommandQueue.setLive(true);
                    ConnectionManager.this.reconnecting = false;
                } else if ((command instanceof InternalDisconnectedCommand ? true : Intrinsics.areEqual(command, DisconnectCommands.INSTANCE)) ? true : command instanceof LogoutCommand) {
                    ConnectionManager.this.wsCommandQueue.setLive(true);
                    ConnectionManager.this.apiCommandQueue.setLive(true);
                    ConnectionManager.this.reconnecting = false;
                    if (command instanceof LogoutCommand) {
                        ConnectionManager.this.pendingRequestIds.clear();
                        ConnectionManager.this.wsCommandQueue.cleanUp();
                        ConnectionManager.this.getCommandRouter().cancelAll();
                        ConnectionManager.this.handleLogout();
                    }
                } else if (command instanceof LoginCommand) {
                    // While logging in, HTTP requests marked as waiting for a connection block in
                    // awaitLive until a later command reopens the queue.
                    ConnectionManager.this.apiCommandQueue.setLive(false);
                } else if (command instanceof ReconnectingCommand) {
                    ConnectionManager.this.apiCommandQueue.setLive(true);
                    // Example: a ReconnectingCommand whose lazy-call flag is true sets
                    // reconnecting to true, so a lazy dispatch during reconnection is handled as
                    // non-lazy.
                    ConnectionManager.this.reconnecting = ((ReconnectingCommand) command).getLazyCallNotAllowed();
                    ConnectionManager.this.getCommandRouter().onReconnecting();
                }
                ConnectionManager.this.eventListener.onStateCommand(command);
            }
        };
        apiCommandQueue.setLive(true);
        // Runs last so the holder receives the already assigned sessionListener rather than null.
        getSessionState().setSessionHandler(this.sessionListener);
    }

    /**
     * Default-argument constructor: bit 16 of defaultsMask replaces wsCq with a new CommandQueue
     * and bit 32 replaces apiCq, while other bits change nothing here. For example, mask 48 builds
     * both queues and mask 16 keeps the passed apiCq.
     */
    public ConnectionManager(AppContext appContext, JsonApi cc, WebSocketClient2 kw, StatManager defaultStatCollectorManager, CommandQueue wsCq, CommandQueue apiCq, SessionCallback requestQueueEventListener, ListenerRegistry4 userCacheDelegate, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(appContext, cc, kw, defaultStatCollectorManager, (defaultsMask & 16) != 0 ? new CommandQueue(appContext) : wsCq, (defaultsMask & 32) != 0 ? new CommandQueue(appContext) : apiCq, requestQueueEventListener, userCacheDelegate);
    }

    public ConnectionStateManager2 getConnection() {
        return this.connection;
    }

    public void setConnection(ConnectionStateManager2 connection) {
        this.connection = connection;
    }

    public SessionStateHolder getSessionState() {
        return this.sessionState;
    }

    /**
     * The first call builds the router through CommandRouterFactory, and later calls return the
     * same instance.
     */
    public final CommandRouter getCommandRouter() {
        return (CommandRouter) this.lazyCommandRouter.getValue();
    }

    /**
     * Returns at once and runs the work on connectionStateManager, one connect or authenticate at
     * a time, so a later disconnect may cancel it before it starts. userId, connectId and
     * handleLogout must be non-null.
     */
    @Override // app.core.MessageChannel
    public void connect(final String userId, final String accessToken, final String customApiHost, final String customWsHost, final Account2 cachedUser, final String connectId, final Function0 handleLogout, final Function2 callback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(connectId, "connectId");
        Intrinsics.checkNotNullParameter(handleLogout, "handleLogout");
        ExecutorServices.executeSafely(this.connectionStateManager, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ConnectionManager.connect$lambda$8(ConnectionManager.this, customApiHost, connectId, userId, cachedUser, handleLogout, accessToken, customWsHost, callback);
            }
        });
    }

    /**
     * Resets the API host, then takes one of three paths depending on the current connection:
     * none, same user, or a different user. In each path the optional callback receives the
     * account and error that connect2 reports.
     */
    public static final Unit connect$lambda$8(final ConnectionManager this$0, String customApiHost, final String connectId, final String userId, Account2 cachedUser, Function0 handleLogout, final String accessToken, final String customWsHost, final Function2 callback) {
        String apiHost;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(connectId, "$connectId");
        Intrinsics.checkNotNullParameter(userId, "$userId");
        Intrinsics.checkNotNullParameter(handleLogout, "$handleLogout");
        // Drops the stored API host so the one chosen below takes effect; customApiHost wins over
        // the app id's default host.
        ConfigStore.INSTANCE.remove("KEY_CURRENT_API_HOST");
        JsonApi jsonApi = this$0.apiClient;
        if (customApiHost != null) {
            apiHost = customApiHost;
        } else {
            apiHost = Charsets3.getDefaultApiHost(this$0.context.getAppId());
        }
        jsonApi.setToken(apiHost);
        final ConnectionStateManager2 existingConnection = this$0.getConnection();
        Logger4.info('[' + connectId + "] SendbirdChatMain connect with " + userId);
        if (existingConnection == null) {
            Logger4.info('[' + connectId + "] No connected user");
            // With local cache on, a missing or different cached user means the stored data
            // belongs to someone else. Both this manager's and the caller's logout handlers
            // therefore run before the new connection is built.
            if (this$0.context.getUseLocalCache() && (cachedUser == null || !Intrinsics.areEqual(cachedUser.getUserId(), userId))) {
                Logger4.info('[' + connectId + "] Had different user cache saved. clearing data");
                this$0.handleLogout();
                handleLogout.invoke();
            }
            this$0.setConnection(this$0.newConnection(userId, accessToken, customWsHost));
            ConnectionStateManager2 currentConnect = this$0.getConnection();
            if (currentConnect != null) {
                final class ConnectCallback extends Lambda implements Function2 {
                    public ConnectCallback() {
                        super(2);
                    }

                    public final void invokeCallback(Account2 currentAccount, SendbirdException failure) {
                        Function2 target = callback;
                        if (target != null) {
                            target.invoke(currentAccount, failure);
                        }
                    }

                    @Override
                    public Object invoke(Object first, Object second) {
                        invokeCallback((Account2) first, (SendbirdException) second);
                        return Unit.INSTANCE;
                    }
                }
                currentConnect.connect2(connectId, new ConnectCallback());
            }
        } else if (Intrinsics.areEqual(existingConnection.getUserId(), userId)) {
            Logger4.info('[' + connectId + "] Connect with same user " + userId);
            // Same user: the existing connection is kept, and only its access token and socket
            // host are replaced when either differs; connect2 then runs on it again.
            ConnectionManagerData nextData = new ConnectionManagerData(accessToken, UrlEncoder.resolveWsHost(customWsHost, this$0.context.getAppId()));
            if (!Intrinsics.areEqual(existingConnection.getConnectionData(), nextData)) {
                existingConnection.setConnectionData(nextData);
            }
            final class SameUserConnectCallback extends Lambda implements Function2 {
                public SameUserConnectCallback() {
                    super(2);
                }

                public final void invokeCallback(Account2 currentAccount, SendbirdException failure) {
                    Function2 target = callback;
                    if (target != null) {
                        target.invoke(currentAccount, failure);
                    }
                }

                @Override
                public Object invoke(Object first, Object second) {
                    invokeCallback((Account2) first, (SendbirdException) second);
                    return Unit.INSTANCE;
                }
            }
            existingConnection.connect2(connectId, new SameUserConnectCallback());
        } else if (!Intrinsics.areEqual(existingConnection.getUserId(), userId)) {
            Logger4.info('[' + connectId + "] Connect with different user " + existingConnection.getUserId() + ", " + userId);
            final class DifferentUserConnectAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    connectDifferentUser();
                    return Unit.INSTANCE;
                }

                public final void connectDifferentUser() {
                    existingConnection.destroy();
                    ConnectionManager df = this$0;
                    df.setConnection(df.newConnection(userId, accessToken, customWsHost));
                    ConnectionStateManager2 k2 = this$0.getConnection();
                    if (k2 != null) {
                        k2.connect2(connectId, new ReconnectCallback(callback));
                    }
                }

                public DifferentUserConnectAction() {
                    super(0);
                }
            }
            // Mask 1 leaves the disconnect reason to the method's default; the completion action
            // builds and connects the replacement.
            ConnectionStateManager2.disconnect$default(existingConnection, null, new DifferentUserConnectAction(), 1, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Logs the current session services and queues the work on connectionStateManager, as connect
     * does. customHost is used as the API host and accessToken as the session key for login.
     */
    @Override // app.core.MessageChannel
    public void authenticate(final String userId, final String accessToken, final String customHost, final Account2 cachedUser, final Function2 callback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Logger4.debug(">> authenticate() userId=" + userId);
        StringBuilder sb = new StringBuilder().append("++ session services=");
        SessionServiceInfo serviceInfo = getSessionState().getSessionServiceInfo();
        Logger4.info(sb.append(serviceInfo != null ? serviceInfo.getServices() : null).toString());
        ExecutorServices.executeSafely(this.connectionStateManager, new Runnable() {
            @Override
            public final void run() {
                ConnectionManager.authenticate$lambda$10(ConnectionManager.this, customHost, cachedUser, userId, accessToken, callback);
            }
        });
    }

    /**
     * Decides whether to reuse the session, replace it or start a login. With a current user of
     * the same id, it reports that user when the socket is available and otherwise logs in again.
     * With a different id it proceeds only in a feed session, logging the old user out first. With
     * no user it may clear a mismatched cache, then logs in.
     */
    public static final Unit authenticate$lambda$10(ConnectionManager this$0, String customApiHost, Account2 cachedUser, String userId, String customAccessToken, Function2 callback) {
        String apiHost;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(userId, "$userId");
        Logger4.info("++ current user=" + this$0.context.getCurrentUser());
        ConfigStore.INSTANCE.remove("KEY_CURRENT_API_HOST");
        JsonApi jsonApi = this$0.apiClient;
        if (customApiHost != null) {
            apiHost = customApiHost;
        } else {
            apiHost = Charsets3.getDefaultApiHost(this$0.context.getAppId());
        }
        jsonApi.setToken(apiHost);
        Account2 currentUser = this$0.context.getCurrentUser();
        if (currentUser != null) {
            if (Intrinsics.areEqual(currentUser.getUserId(), userId)) {
                if (this$0.getSessionState().isAvailableWebSocket()) {
                    Logger4.info("++ already authenticated with chat, so skip feed authentication");
                    if (callback != null) {
                        callback.invoke(currentUser, null);
                    }
                } else {
                    this$0.performAuthenticate(userId, customAccessToken, callback);
                }
            } else {
                try {
                    Logger4.info("++ isFeedSession=" + this$0.getSessionState().isFeedSession());
                    if (!this$0.getSessionState().isFeedSession()) {
                        // Outside a feed session, switching users is refused with code 800220; the
                        // catch below reports this to the callback together with the still-current
                        // user.
                        throw new SendbirdException("already logged in as a different user. Call disconnect() first.", 800220);
                    }
                    deAuthenticate$default(this$0, null, 1, null);
                    this$0.performAuthenticate(userId, customAccessToken, callback);
                } catch (Exception e) {
                    boolean z = e instanceof SendbirdException;
                    Logger4.info(z ? String.valueOf(e) : "unexpected exception while authenticate: " + e);
                    if (callback != null) {
                        // Exceptions other than SendbirdException are wrapped in one before
                        // reaching the callback.
                        callback.invoke(currentUser, z ? (SendbirdException) e : new SendbirdException(e, 0, 2, null));
                    }
                }
            }
        } else {
            // Unlike connect, only this manager's handleLogout runs here, because there is no
            // caller handler to invoke.
            if (this$0.context.getUseLocalCache() && (cachedUser == null || !Intrinsics.areEqual(cachedUser.getUserId(), userId))) {
                Logger4.info("Had different user cache saved. clearing data");
                this$0.handleLogout();
            }
            this$0.performAuthenticate(userId, customAccessToken, callback);
        }
        return Unit.INSTANCE;
    }

    /**
     * Cancels queued connect and authenticate tasks first so none starts after this disconnect.
     * With a connection, the handler runs from that connection's disconnect completion. Without
     * one, the session is logged out synchronously and the handler runs before the method returns.
     */
    @Override // app.core.MessageChannel
    public void disconnect(DisconnectReason reason, Function0 handler) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.connectionStateManager.cancelAll(true);
        ConnectionStateManager2 kr = getConnection();
        Logger4.info("Disconnect - connectionStateManager exists:" + (kr != null));
        if (kr != null) {
            kr.disconnect(reason, new DisconnectCallback(handler));
            return;
        }
        deAuthenticateBlocking(reason);
        if (handler != null) {
            handler.invoke();
        }
    }

    /**
     * Default-argument form: bit 1 of i substitutes DisconnectReason.NORMAL for the passed reason.
     */
    public static void deAuthenticate$default(ConnectionManager connectionManager, DisconnectReason disconnectReason, int i, Object obj) {
        if ((i & 1) != 0) {
            disconnectReason = DisconnectReason.NORMAL;
        }
        connectionManager.deAuthenticateBlocking(disconnectReason);
    }

    /**
     * Emits a LogoutCommand through commandListener on the calling thread, so all logout cleanup
     * is finished when this returns. Nothing happens when there is no in-memory session key, no
     * saved session key and no current user.
     */
    public final void deAuthenticateBlocking(DisconnectReason reason) {
        boolean hasSessionKey = getSessionState().hasSessionKey();
        boolean hasSavedKey = getSessionState().hasSavedSessionKey();
        Logger4.debug(">> deAuthenticateBlocking(), reason: " + reason + ", hasSessionKey=" + hasSessionKey + " hasSavedSessionKey=" + hasSavedKey + ", currentUser=" + (this.context.getCurrentUser() == null));
        if (!hasSessionKey && !hasSavedKey && this.context.getCurrentUser() == null) {
            return;
        }
        this.commandListener.onStateEvent(new LogoutCommand(reason));
    }

    /**
     * Runs the HTTP login on the calling thread and feeds start, success or failure events through
     * onStateChange. It ends by calling the callback, if given, with an account and an error,
     * either of which may be null.
     */
    public final void performAuthenticate(String userId, String sessionKey, Function2 callback) {
        Account2 currentUser = null;
        Pair<Account2, SendbirdException> objectPair;
        try {
            onStateChange(new AuthStartEvent(userId, sessionKey));
            LoginInfo loginInfo = requestLogin(userId, sessionKey);
            String token = loginInfo.getSessionKey();
            // The success event carries the fallback session key when the response has no session
            // key.
            if (token == null) {
                token = loginInfo.getFallbackSessionKey();
            }
            onStateChange(new AuthSuccessEvent(token, loginInfo.getStatus(), loginInfo));
            objectPair = TuplesKt.to(loginInfo.getUser(), null);
        } catch (SendbirdException failure) {
            boolean hasCache = this.context.getUseLocalCache();
            onStateChange(new AuthFailedEvent(failure));
            // Without a session key, the failure logs the user out. With a key, a non-retryable
            // error plus local cache and a valid user cache reports the cached current user
            // alongside the error. A retryable error logs out with LOGI_EXCEPTION, and any other
            // case leaves the session as it is.
            if (!getSessionState().hasSessionKey()) {
                this.commandListener.onStateEvent(new LogoutCommand(DisconnectReason.NORMAL));
            } else if (hasCache && !ErrorCodeUtils.isRetryableError(failure.getCode()) && this.userCache.hasValidCache()) {
                currentUser = this.context.getCurrentUser();
            } else if (ErrorCodeUtils.isRetryableError(failure.getCode())) {
                this.commandListener.onStateEvent(new LogoutCommand(DisconnectReason.LOGI_EXCEPTION));
            }
            Logger4.debug("++ report authenticate failed with current user, user=" + currentUser + ", e=" + failure);
            objectPair = TuplesKt.to(currentUser, failure);
        } catch (Throwable th) {
            Logger4.debug("++ report authenticate failed: " + th);
            SendbirdException sendbirdException2 = new SendbirdException(th, 0, 2, null);
            this.eventListener.onSessionEvent(new AuthFailedEvent(sendbirdException2));
            if (!getSessionState().hasSessionKey()) {
                this.commandListener.onStateEvent(new LogoutCommand(DisconnectReason.NORMAL));
            }
            objectPair = TuplesKt.to(null, sendbirdException2);
        }
        Account2 currentUser2 = objectPair.getFirst();
        SendbirdException error = objectPair.getSecond();
        if (callback != null) {
            callback.invoke(currentUser2, error);
        }
    }

    /**
     * Builds the session request from app settings and the stored config timestamp, using 0 when
     * none is stored, and sends it synchronously through getSession. A FetchError is thrown as its
     * SendbirdException, so callers see either a LoginInfo or an exception.
     */
    public final LoginInfo requestLogin(String userId, String sessionKey) throws SendbirdException {
        String appId = this.context.getAppId();
        boolean expiringSession = this.context.isExpiringSession();
        boolean useLocalCache = this.context.getUseLocalCache();
        String active = ConnectRequestUrlParams.Companion.getActive();
        Long configTs = ConfigStore.INSTANCE.getLong("KEY_CURRENT_APP_CONFIG_TS");
        long configTimestamp = configTs != null ? configTs.longValue() : 0L;
        ApiResult2 session = getSession(new AuthSessionRequest(userId, appId, sessionKey, expiringSession, useLocalCache, active, configTimestamp));
        if (session instanceof ApiResult2.FetchSuccess) {
            AppContext appContext = this.context;
            JsonObject asJsonObject = ((JsonObject) ((ApiResult2.FetchSuccess) session).getValue()).getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(asJsonObject, "this.value.asJsonObject");
            return new LoginInfo(appContext, asJsonObject);
        } else if (session instanceof ApiResult2.FetchError) {
            throw ((ApiResult2.FetchError) session).getError();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Creates a connection for userId without starting it. The socket host is resolved from wsHost
     * and the app id, and the connection reports state through commandListener and shares the
     * session state holder.
     */
    public final ConnectionStateManager2 newConnection(String userId, String sessionKey, String wsHost) {
        AppContext appContext;
        appContext = this.context;
        ConnectionManagerData connectionManagerData = new ConnectionManagerData(sessionKey, UrlEncoder.resolveWsHost(wsHost, appContext.getAppId()));
        return new ConnectionStateManager2(appContext, userId, this.webSocketClient, connectionManagerData, new ConnectionStateManager(this.statCollector), getSessionState(), this.commandListener, this.userCache);
    }

    /**
     * Session state is updated before the flags change and before eventListener is told.
     * AuthSuccessEvent also stores its payload in userCache and reopens the API queue.
     * AuthFailedEvent reopens both queues so that nothing keeps waiting on a login that failed.
     */
    public final void onStateChange(SessionEvent event) {
        getSessionState().handleEvent(event);
        if (event instanceof LoginCommand) {
            this.apiCommandQueue.setLive(false);
            sendDummyRequest();
        } else if (event instanceof AuthSuccessEvent) {
            this.userCache.update(((AuthSuccessEvent) event).getPayload());
            this.apiCommandQueue.setLive(true);
            this.reconnecting = false;
        } else if (event instanceof AuthFailedEvent) {
            this.wsCommandQueue.setLive(true);
            this.apiCommandQueue.setLive(true);
            this.reconnecting = false;
        }
        this.eventListener.onSessionEvent(event);
    }

    /**
     * Receives commands from the router through CommandListenerAdapter. Event payloads go to the
     * current connection and are dropped when there is none, other event commands update session
     * state, and eventListener sees every command.
     */
    public final void onCommand(Command ut) {
        if (ut instanceof EventPayload) {
            ConnectionStateManager2 stateManager = getConnection();
            if (stateManager != null) {
                stateManager.postCommand((EventPayload) ut);
            }
        } else if (ut instanceof EventCommand) {
            getSessionState().handleEvent(ut);
        }
        this.eventListener.onCommandEvent(ut);
    }

    /**
     * Asks the connection to reconnect only when the socket is usable, a session key exists and
     * reconnect is enabled; send and sendWithCallback call this before each request.
     */
    public final void reconnectIfDisconnected() {
        Logger4.info("++ reconnectIfDisconnected(), isAvailableWebSocket=" + getSessionState().isAvailableWebSocket());
        if (getSessionState().isAvailableWebSocket() && getSessionState().hasSessionKey() && this.context.isReconnectEnabled()) {
            ConnectionStateManager2 stateManager = getConnection();
            if (stateManager != null) {
                stateManager.reconnectIfDisconnected3();
            }
        }
    }

    /**
     * These requests are sent with no request id, so isSubscribed never tracks them; the BACK_SYNC
     * request goes out only when local cache is enabled.
     */
    public final void sendDummyRequest() {
        Logger4.debug("sendDummyRequest() useLocalCache: " + this.context.getUseLocalCache());
        MessageChannel.DefaultImpls.send$default(this, new DummyRequest(RequestType.DEFAULT), null, 2, null);
        if (this.context.getUseLocalCache()) {
            MessageChannel.DefaultImpls.send$default(this, new DummyRequest(RequestType.BACK_SYNC), null, 2, null);
        }
    }

    /**
     * Ready means the session holder reports a feed session, regardless of whether a connection
     * object exists.
     */
    @Override // app.core.MessageChannel
    public boolean isReady() {
        return getSessionState().isFeedSession();
    }

    /**
     * True whenever a connection object exists, whatever its state; getStatus reports the actual
     * state.
     */
    @Override // app.core.MessageChannel
    public boolean isConnected() {
        return getConnection() != null;
    }

    /**
     * Adds a factory under its identifier in the router's map, building the router if needed; a
     * duplicate identifier overwrites the earlier factory.
     */
    @Override // app.core.MessageChannel
    public void registerCommandFactory(BaseCommandFactory commandFactory) {
        Intrinsics.checkNotNullParameter(commandFactory, "commandFactory");
        getCommandRouter().getCommandFactories().put(commandFactory.getIdentifier(), commandFactory);
    }

    /**
     * Runs synchronously on the caller's thread; requestLogin uses it for the login call.
     */
    @Override // app.core.MessageChannel
    public ApiResult2 getSession(BaseRequest2 request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return sendApiRequest(request);
    }

    /**
     * Executes one HTTP request on the calling thread. Checks run in order (mock failure, waiting
     * for the API queue, then session key presence) before the router sends the request with the
     * current session key.
     */
    public final ApiResult2 sendApiRequest(BaseRequest2 mc) {
        Logger4.debug("sendApiRequest. isSessionKeyRequired: " + mc.isSessionKeyRequired() + ", hasSessionKey: " + getSessionState().hasSessionKey());
        if (this.context.isMockNetworkFailure() || Intrinsics.areEqual(mc.getUrl(), this.context.getMockFailureUrl())) {
            SendbirdNetworkException e1 = new SendbirdNetworkException("Mock internet failure when sending a request. (" + mc.getUrl() + ')', null, 2, null);
            Logger4.warn(e1.getMessage());
            return new ApiResult2.FetchError(e1, false, 2, null);
        }
        if (mc.isWaitingForConnection()) {
            // Blocks until the API queue is live; after a LoginCommand this holds the request
            // until login succeeds or fails.
            this.apiCommandQueue.awaitLive(true);
        }
        // A required key may be missing from memory only when the request carries its own
        // Session-Key header and a saved key exists. Example: no in-memory key, header present but
        // nothing saved, gives a ConnectionRequired error.
        if (mc.isSessionKeyRequired() && !getSessionState().hasSessionKey() && (mc.getHeaders().get("Session-Key") == null || !getSessionState().hasSavedSessionKey())) {
            SendbirdConnectionRequiredException e1 = new SendbirdConnectionRequiredException("Can't send a request (" + mc.getUrl() + ") when the user is logged out.", null, 2, null);
            Logger4.warn(e1.getMessage());
            return new ApiResult2.FetchError(e1, false, 2, null);
        }
        try {
            // lets the checked SendbirdException be caught below
            if (false) {
                throw (SendbirdException) null;
            }
            return new ApiResult2.FetchSuccess(getCommandRouter().request(mc, getSessionState().getSessionKey()));
        } catch (SendbirdException e1) {
            Logger4.info("api exception: " + e1);
            // Only requests that allow auto-refresh and need a session key attempt a refresh; all
            // others return the error unchanged.
            if (mc.isAutoRefreshSession() && mc.isSessionKeyRequired()) {
                if (!ErrorCodeUtils.isRecoverableError(e1.getCode())) {
                    return new ApiResult2.FetchError(e1, false, 2, null);
                }
                SessionState4 refreshResult;
                try {
                    // Waits for the session holder's refresh for this error code. A failure while
                    // waiting becomes a SessionRefreshError with code 800502, and a null future
                    // leads to the original error being returned.
                    Future handleSessionRefreshInternal = getSessionState().handleSessionRefresh(e1.getCode());
                    refreshResult = handleSessionRefreshInternal != null ? (SessionState4) handleSessionRefreshInternal.get() : null;
                } catch (Exception e) {
                    Logger4.debug("handleSessionRefresh().get() error: " + e);
                    refreshResult = new SessionRefreshError(new SendbirdException(e, 800502));
                }
                Logger4.warn("Session key refreshed: " + refreshResult);
                if (refreshResult == null) {
                    return new ApiResult2.FetchError(e1, false, 2, null);
                }
                // A changed key re-runs the whole method for the same request, including the queue
                // and key checks, so the retry uses the new key.
                if (refreshResult instanceof SessionKeyChanged) {
                    Logger4.debug("Session key has been changed. Request api again");
                    return sendApiRequest(mc);
                } else if (refreshResult instanceof SessionRevoked) {
                    return new ApiResult2.FetchError(((SessionRevoked) refreshResult).getError(), false, 2, null);
                } else {
                    if (refreshResult instanceof SessionRefreshError) {
                        return new ApiResult2.FetchError(((SessionRefreshError) refreshResult).getError(), false, 2, null);
                    }
                    throw new NoWhenBranchMatchedException();
                }
            }
            return new ApiResult2.FetchError(e1, false, 2, null);
        }
    }

    /**
     * Returns a Future of the result computed on the API pool. The request id, when given, is
     * added before submission and removed only when the request fails, so a successful request
     * stays subscribed.
     */
    @Override // app.core.MessageChannel
    public Future send(final BaseRequest2 request, final String requestId) {
        Intrinsics.checkNotNullParameter(request, "request");
        Logger4.info("send(request: " + request + "). requestId: " + requestId);
        reconnectIfDisconnected();
        if (requestId != null) {
            addRequestId(requestId);
        }
        Future submit = this.apiTaskExecutor.submit(new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                ApiResult2 send$lambda$14;
                send$lambda$14 = ConnectionManager.send$lambda$14(ConnectionManager.this, request, requestId);
                return send$lambda$14;
            }
        });
        Intrinsics.checkNotNullExpressionValue(submit, "apiTaskExecutor.submit(\n\u2026}\n            }\n        )");
        return submit;
    }

    public static final ApiResult2 send$lambda$14(ConnectionManager this$0, BaseRequest2 request, String str) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(request, "$request");
        ApiResult2 executeApiRequest = this$0.sendApiRequest(request);
        // On success the value is re-wrapped as a JsonObject through getAsJsonObject.
        if (executeApiRequest instanceof ApiResult2.FetchSuccess) {
            return new ApiResult2.FetchSuccess(((JsonObject) ((ApiResult2.FetchSuccess) executeApiRequest).getValue()).getAsJsonObject());
        } else if (!(executeApiRequest instanceof ApiResult2.FetchError)) {
            throw new NoWhenBranchMatchedException();
        } else {
            if (str != null) {
                this$0.removeRequestId(str);
            }
            return executeApiRequest;
        }
    }

    /**
     * Same flow as send, but the result is delivered to the listener on the pool thread instead of
     * being returned as a Future; with a null listener the result is discarded.
     */
    @Override // app.core.MessageChannel
    public void sendWithCallback(final BaseRequest2 request, final String requestId, final ResultListener bg) {
        Intrinsics.checkNotNullParameter(request, "request");
        Logger4.info("Request: " + request.getUrl() + " (request: " + request + "). requestId: " + requestId);
        reconnectIfDisconnected();
        if (requestId != null) {
            addRequestId(requestId);
        }
        ExecutorServices.submitSafely(this.apiTaskExecutor, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                Unit sendWithCallback$lambda$18;
                sendWithCallback$lambda$18 = ConnectionManager.sendWithCallback$lambda$18(ConnectionManager.this, request, bg, requestId);
                return sendWithCallback$lambda$18;
            }
        });
    }

    public static final Unit sendWithCallback$lambda$18(ConnectionManager this$0, BaseRequest2 request, ResultListener resultListener, String str) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(request, "$request");
        ApiResult2 executeApiRequest = this$0.sendApiRequest(request);
        if (executeApiRequest instanceof ApiResult2.FetchSuccess) {
            if (resultListener == null) {
                return null;
            }
            resultListener.onResult(new ApiResult2.FetchSuccess(((JsonObject) ((ApiResult2.FetchSuccess) executeApiRequest).getValue()).getAsJsonObject()));
            return Unit.INSTANCE;
        } else if (!(executeApiRequest instanceof ApiResult2.FetchError)) {
            throw new NoWhenBranchMatchedException();
        } else {
            if (str != null) {
                this$0.removeRequestId(str);
            }
            if (resultListener == null) {
                return null;
            }
            resultListener.onResult(executeApiRequest);
            return Unit.INSTANCE;
        }
    }

    /**
     * True while the id is pending: ids are added by send, sendWithCallback or a fallback, and
     * removed on failure or cleared on logout.
     */
    @Override // app.core.MessageChannel
    public boolean isSubscribed(String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        return this.pendingRequestIds.contains(requestId);
    }

    /**
     * Queues the command on the single socket thread so commands are handled in call order. The
     * listener hears the result from the router's callback or, through a fallback, from the API
     * pool.
     */
    @Override // app.core.MessageChannel
    public void dispatch(final boolean lazy, final SendSbCommand command, final ResultListener bg) {
        Intrinsics.checkNotNullParameter(command, "command");
        Logger4.info("Send: " + command.getCommandType() + command.getPayload() + " (lazy: " + lazy + ')');
        this.commandExecutor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ConnectionManager.dispatch$lambda$24(ConnectionManager.this, lazy, bg, command);
            }
        });
    }

    /**
     * Decides whether a command may wait for the socket queue: it waits when it is lazy and not
     * reconnecting, or when the queue is already live; otherwise it fails at once with
     * ConnectionClosed. Example: lazy=true with reconnecting=true and a queue that is not live
     * gives that immediate error.
     */
    public static final void dispatch$lambda$24(ConnectionManager this$0, boolean z, ResultListener resultListener, SendSbCommand command) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(command, "$command");
        boolean lazyOk = z && !this$0.reconnecting;
        if (lazyOk || this$0.wsCommandQueue.isLive()) {
            this$0.wsCommandQueue.awaitLive(lazyOk);
            // The queue is checked again after waiting; if it is still not live, the command goes
            // down its HTTP fallback path.
            if (!this$0.wsCommandQueue.isLive()) {
                this$0.sendFallback(new SendbirdConnectionRequiredException("CommandQueue is not live when trying to send a command.(" + command.getPayload() + ')', null, 2, null), command, resultListener);
                return;
            } else if (command.isSessionKeyRequired() && !this$0.getSessionState().hasSessionKey()) {
                if (resultListener != null) {
                    SendbirdConnectionRequiredException e1 = new SendbirdConnectionRequiredException("Connection is not setup properly when trying to send a command.(" + command.getPayload() + ')', null, 2, null);
                    Logger4.warn(e1.getMessage());
                    resultListener.onResult(new ApiResult2.FetchError(e1, false, 2, null));
                    return;
                }
                return;
            } else {
                this$0.getCommandRouter().send(command, result -> ConnectionManager.push$lambda$24$lambda$16(resultListener, this$0, command, result));
                return;
            }
        } else if (resultListener != null) {
            SendbirdConnectionClosedException e2 = new SendbirdConnectionClosedException("Trying to send a non-lazy command when commandQueue is not live.", null, 2, null);
            Logger4.warn(e2.getMessage());
            resultListener.onResult(new ApiResult2.FetchError(e2, false, 2, null));
        }
    }

    /**
     * Handles socket responses: success passes straight to the listener, and an error tries the
     * command's fallback.
     */
    public static final void push$lambda$24$lambda$16(final ResultListener resultListener, final ConnectionManager this$0, final SendSbCommand command, ApiResult2 it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(command, "$command");
        Intrinsics.checkNotNullParameter(it, "response");
        if (it instanceof ApiResult2.FetchSuccess) {
            if (resultListener != null) {
                resultListener.onResult(it);
            }
        } else if (it instanceof ApiResult2.FetchError) {
            this$0.sendFallback(((ApiResult2.FetchError) it).getError(), command, resultListener);
        }
    }

    /**
     * Runs the command's HTTP fallback only when it has one and the error code is in the known
     * list; its request id is registered again and the call runs on the API pool. Otherwise the
     * original error goes to the listener.
     */
    public final void sendFallback(final SendbirdException cause, final SendSbCommand command, final ResultListener bg) {
        Logger4.info("sendFallback. command: [" + command.getCommandType() + "], fallback: " + command.getFallback() + ", cause: " + cause);
        final CommandHandler fallback = command.getFallback();
        if (fallback != null && ErrorCodeUtils.getKnownErrorCodes().contains(cause.getCode())) {
            addRequestId(command.getRequestId());
            ExecutorServices.submitSafely(this.apiTaskExecutor, new Callable() {
                @Override // java.util.concurrent.Callable
                public final Object call() {
                    Unit sendFallback$lambda$25;
                    sendFallback$lambda$25 = ConnectionManager.sendFallback$lambda$25(fallback, bg, cause, ConnectionManager.this, command);
                    return sendFallback$lambda$25;
                }
            });
        } else if (bg != null) {
            bg.onResult(new ApiResult2.FetchError(cause, false, 2, null));
        }
    }

    /**
     * Runs the fallback handler, and gives acknowledged command types a request id when the
     * response lacks one. On failure the id is removed. When the fallback failed with an
     * IOException cause while the device is offline, the original socket error is reported instead
     * of the fallback's.
     */
    public static final Unit sendFallback$lambda$25(CommandHandler fallback, ResultListener resultListener, SendbirdException cause, ConnectionManager this$0, SendSbCommand command) {
        Intrinsics.checkNotNullParameter(cause, "$cause");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(command, "$reqCommand");
        try {
            ReceiveCommand received = fallback.execute();
            if (received.getCommandType().isAckRequired()) {
                CharSequence requestId = received.getRequestId();
                if (requestId == null || requestId.length() == 0) {
                    received.ensureRequestId();
                }
            }
            if (resultListener == null) {
                return null;
            }
            resultListener.onResult(new ApiResult2.FetchSuccess(received));
            return Unit.INSTANCE;
        } catch (SendbirdException fallbackException) {
            Logger4.debug("fallback api exception: " + fallbackException + ", e cause: " + fallbackException.getCause() + ", cause: " + cause + ", networkConnected: " + this$0.context.isNetworkConnected() + ", reqCommand: " + command);
            this$0.removeRequestId(command.getRequestId());
            if (!(fallbackException.getCause() instanceof IOException) || this$0.context.isNetworkConnected()) {
                if (resultListener == null) {
                    return null;
                }
                resultListener.onResult(new ApiResult2.FetchError(fallbackException, true));
                return Unit.INSTANCE;
            } else if (resultListener == null) {
                return null;
            } else {
                resultListener.onResult(new ApiResult2.FetchError(cause, true));
                return Unit.INSTANCE;
            }
        }
    }
}
