/*
 * Runs a connection state machine on top of a WebSocketClient2. Public calls, socket callbacks and
 * timer expiries are posted as tasks to eventExecutor, and each task passes the event to whichever
 * ConnectionStateListener currentState holds when the task runs. The states call back through the
 * ConnectionStateHost methods to open or drop sockets, to start and stop the state timer, to move
 * to another state with changeState2 and to send notifications through the context's broadcaster.
 * Socket callbacks count only when their id matches webSocketId, which tryConnect and tryReconnect
 * replace for each new socket.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import app.core.E41;
import app.core.G41;
import app.core.Gz1;
import app.core.U41;
import app.core.Zk4;
import app.core.pp1;
import app.core.ua3;

public final class ConnectionStateManager2 implements ConnectionStateHost {

    /**
     * Can be replaced through setConnectionData. tryConnect, tryReconnect and broadcastStateChange
     * read the access token and connect options from it at call time, so a replacement takes
     * effect on the next connect.
     */
    public ConnectionManagerData connectionManagerData;

    public final AppContext context;

    public final ListenerRegistry4 userCacheDelegate;

    public final ConnectionStateEventListener connectionStateEventListener;

    public final WsStatCollector wsStatCollector;

    public final WebSocketClient2 wsClient;

    public final String userId;

    public final SessionInterface sessionInterface;
    /**
     * Id returned by the most recent tryConnect or tryReconnect, and null before either has run.
     * Socket callbacks that carry any other id are logged and dropped, so a replaced socket cannot
     * drive the current state.
     */
    public String webSocketId;

    /**
     * Starts at InitialState and is swapped only in changeState2. Every handler reads it when its
     * task runs, not when the event was posted.
     */
    public final AtomicReference<ConnectionStateListener> currentState;

    /**
     * Socket events, timer expiries and public calls all reach the states through tasks on this
     * executor.
     */
    public final ExecutorService eventExecutor;

    /**
     * Set by scheduleDelayedStart and cancelled and cleared by cancelDelayTimer.
     */
    public DelayedTask delayTimer;

    /**
     * At most one is held, because startStateTimer2 cancels the previous timer before replacing it
     * and stopStateTimer2 cancels and clears it.
     */
    public DelayedTask stateTimer;

    /**
     * Runs only the lambdas passed to executeOnHandler, separately from the state-machine tasks on
     * eventExecutor.
     */
    public final ExecutorService handlerExecutor;

    public final WebSocketEventListener socketListener;

    public ConnectionStateManager2(
            AppContext context,
            String userId,
            WebSocketClient2 wsClient,
            ConnectionManagerData connectionManagerData,
            WsStatCollector wsStatCollector,
            SessionInterface sessionInterface,
            ConnectionStateEventListener connectionStateEventListener,
            ListenerRegistry4 userCacheDelegate) {
        pp1.l(context, "context");
        pp1.l(userId, "userId");
        pp1.l(wsClient, "wsClient");
        pp1.l(connectionManagerData, "connectionManagerData");
        pp1.l(wsStatCollector, "wsStatCollector");
        pp1.l(sessionInterface, "sessionInterface");
        pp1.l(connectionStateEventListener, "connectionStateEventListener");
        pp1.l(userCacheDelegate, "userCacheDelegate");
        this.context = context;
        this.userId = userId;
        this.wsClient = wsClient;
        this.connectionManagerData = connectionManagerData;
        this.wsStatCollector = wsStatCollector;
        this.sessionInterface = sessionInterface;
        this.connectionStateEventListener = connectionStateEventListener;
        this.userCacheDelegate = userCacheDelegate;
        this.currentState = new AtomicReference<>(InitialState.INSTANCE);
        ExecutorProvider2 factory = ExecutorProvider2.INSTANCE;
        this.eventExecutor = factory.newSingleThreadExecutor("csm-e");
        this.handlerExecutor = factory.newSingleThreadExecutor("csm-he");
        // Every accepted event is moved onto eventExecutor. onClosed and onError forward the event
        // only when notifyConnectionChange is true, while onOpened forwards it whenever the id
        // matches.
        this.socketListener = new WebSocketEventListener() {
            @Override
            public void onClosed(String webSocketId, boolean notifyConnectionChange, SendbirdException e, int code) {
                pp1.l(webSocketId, "webSocketId");
                pp1.l(e, "e");

                String str = webSocketId;
                // pp1.g checks the triggering id against getWebSocketId(). On a mismatch the event
                // is only logged.
                if (!pp1.g(getWebSocketId(), str)) {
                    Logger4.debug("onClosed() discarded because webSocketId is different. (current: " + getWebSocketId() + ", triggered: " + str + ")");
                } else if (notifyConnectionChange) {
                    // A close reaches currentState.onBackgroundEntered with the close code.
                    ExecutorsKt.executeSafely(getExecutor(ConnectionStateManager2.this), () ->
                            handleBackgroundEntered((code != 0) ? code : 0));
                }
            }

            @Override
            public void onMessage(String webSocketId, String payload) {
                pp1.l(webSocketId, "webSocketId");
                pp1.l(payload, "payload");
            }

            @Override
            public void onError(String webSocketId, boolean notifyConnectionChange, ResolvedAddress address, SendbirdException e) {
                pp1.l(webSocketId, "webSocketId");
                pp1.l(e, "e");

                String str = webSocketId;
                if (!pp1.g(getWebSocketId(), str)) {
                    Logger4.debug("onError() discarded because webSocketId is different. (current: " + getWebSocketId() + ", triggered: " + str + ")");
                } else if (notifyConnectionChange) {
                    // An error reaches currentState.onFailure with the resolved address and the
                    // exception.
                    ExecutorsKt.executeSafely(getExecutor(ConnectionStateManager2.this), () ->
                            handleFailure(address, e));
                }
            }

            @Override
            public void onOpened(String webSocketId, ResolvedAddress address) {
                pp1.l(webSocketId, "webSocketId");
                if (!pp1.g(getWebSocketId(), webSocketId)) {
                    Logger4.debug("onOpened() discarded because webSocketId is different. (current: " + getWebSocketId() + ", triggered: " + webSocketId + ")");
                } else {
                    // An open reaches currentState.onStateError with the resolved address.
                    ExecutorsKt.executeSafely(getExecutor(ConnectionStateManager2.this), () ->
                            handleStateError(address));
                }
            }
        };
        // Registered after every field the callbacks read has been assigned. destroy removes it
        // again.
        wsClient.addEventListener(this.socketListener);
    }

    public final AtomicReference<ConnectionStateListener> getCurrentState() {
        return this.currentState;
    }

    public static final ExecutorService getExecutor(ConnectionStateManager2 connectionStateManager2) {
        return connectionStateManager2.eventExecutor;
    }

    public final String getWebSocketId() {
        return this.webSocketId;
    }

    public final String getUserId() {
        return this.userId;
    }

    private final void handleBackgroundEntered(int code) {
        this.currentState.get().onBackgroundEntered(this, code);
    }

    private final void handleFailure(ResolvedAddress resolvedAddress, SendbirdException sendbirdException) {
        this.currentState.get().onFailure(this, resolvedAddress, sendbirdException);
    }

    private final void handleStateError(ResolvedAddress resolvedAddress) {
        this.currentState.get().onStateError(this, resolvedAddress);
    }

    /**
     * Runs on eventExecutor and reads the state here, so a connect posted during a transition goes
     * to whichever state is current when the task runs.
     */
    public static final void connectInternal(ConnectionStateManager2 connectionStateManager2, String str, U41 handler) {
        pp1.l(connectionStateManager2, "this$0");
        pp1.l(str, "$connectId");
        pp1.l(handler, "$handler");
        ConnectionStateListener state = connectionStateManager2.currentState.get();
        Logger4.debug("[" + str + "] CSM.connect() called. currentState=" + state);
        state.onConnectWithHandler(connectionStateManager2, handler);
    }

    /**
     * Returns as soon as the task is posted. The caller learns the outcome only through handler,
     * which is passed to the state's onConnectWithHandler.
     */
    public final synchronized void connect2(String connectId, U41 handler) {
        pp1.l(connectId, "connectId");
        pp1.l(handler, "handler");
        ExecutorsKt.executeSafely(this.eventExecutor, () -> connectInternal(this, connectId, handler));
    }

    /**
     * The listener goes first, so close or error events raised by the disconnect no longer reach
     * the state machine. The executors are shut down last.
     */
    public final void destroy() {
        Logger4.debug("ConnectionStateManager destroy called");
        this.wsClient.removeEventListener(this.socketListener);
        this.wsClient.disconnect();
        this.eventExecutor.shutdown();
        this.handlerExecutor.shutdown();
    }

    /**
     * Task body for logout: hands the reason and the handler to the current state's disconnect3.
     */
    public static final Zk4 logoutInternal(ConnectionStateManager2 connectionStateManager2, LogoutReason logoutReason, E41 handler) {
        pp1.l(connectionStateManager2, "this$0");
        pp1.l(logoutReason, "$logoutReason");
        pp1.l(handler, "$handler");
        connectionStateManager2.currentState.get().disconnect3(connectionStateManager2, logoutReason, handler);
        return Zk4.a;
    }

    // Fills in the defaults for the arguments flagged in mask: NORMAL reason and a no-op handler.
    public static void logoutWithDefaults(ConnectionStateManager2 manager, LogoutReason logoutReason, E41 handler, int mask, Object marker) {
        manager.logout((mask & 1) != 0 ? LogoutReason.NORMAL : logoutReason, (mask & 2) != 0 ? NoopAction.INSTANCE : handler);
    }

    /**
     * Maps a transition to one event for connectionStateEventListener, chosen by the type of the
     * destination. For example, moving to ReconnectingState sends a ReconnectingCommand carrying
     * that state's isLazyCallNotAllowed().
     */
    public final void broadcastStateChange(ConnectionStateListener currentState, ConnectionStateListener destinationState) {
        ConnectionEvent eventPayload;
        pp1.l(currentState, "currentState");
        pp1.l(destinationState, "destinationState");

        if (destinationState instanceof ConnectingState) {
            eventPayload = new ConnectingCommand(this.userId, getConnectionData().getAccessToken());
        } else if (destinationState instanceof LoginState) {
            // Entering LoginState from ConnectingState sends a LogiEventWrapper and from
            // ReconnectingState a LogiEventState. From any other state it sends nothing at all.
            if (currentState instanceof ConnectingState) {
                eventPayload = new LogiEventWrapper(((LoginState) destinationState).getLogiEventCommand());
            } else if (currentState instanceof ReconnectingState) {
                eventPayload = new LogiEventState(((LoginState) destinationState).getLogiEventCommand());
            } else {
                return;
            }
        } else if (destinationState instanceof DisconnectedState) {
            eventPayload = new InternalDisconnectedCommand(((DisconnectedState) destinationState).getCause());
        } else if (destinationState instanceof ClosedState) {
            eventPayload = ClosedCommand.INSTANCE;
        } else if (destinationState instanceof ReconnectingState) {
            eventPayload = new ReconnectingCommand(((ReconnectingState) destinationState).isLazyCallNotAllowed());
        } else if (destinationState instanceof LogoutState) {
            eventPayload = new LogoutCommand(((LogoutState) destinationState).getReason());
        } else {
            return;
        }

        connectionStateEventListener.dispatchCommand(eventPayload);
    }

    @Override
    public void disconnect() {
        this.wsClient.disconnectSocket();
    }

    /**
     * Blocks the caller until the posted logout task has finished. If submitSafely returns null,
     * nothing is awaited and the call returns at once.
     */
    public final void logout(LogoutReason logoutReason, E41 handler) {
        try {
            pp1.l(logoutReason, "logoutReason");
            pp1.l(handler, "handler");
            Future<Zk4> future = ExecutorsKt.submitSafely(this.eventExecutor, () -> logoutInternal(this, logoutReason, handler));
            if (future != null) {
                future.get();
            }
        } catch (Throwable thrown) {
            // Exceptions from get(), an interrupt included, and any failure inside the try block
            // are rethrown as they are, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public static final void onDelayElapsed(ConnectionStateManager2 connectionStateManager2, Object obj) {
        pp1.l(connectionStateManager2, "this$0");
        connectionStateManager2.dispatchStart();
    }

    /**
     * While the state is LoginState, the socket is dropped first. The start is posted 500 less
     * than getTimeoutMillis() later: a timeout of 10000 waits 9500 before dispatchStart, while a
     * timeout of 500 or less starts at once and sets no timer.
     */
    public final void scheduleDelayedStart() {
        if (this.currentState.get() instanceof LoginState) {
            disconnect();
        }

        long connectionTimeout = this.context.getConnectionConfig().getTimeoutMillis();
        if (connectionTimeout <= 500) {
            dispatchStart();
            return;
        }

        // The timer callback only posts currentState.onOpen through dispatchStart and does not
        // touch the state itself.
        this.delayTimer = new DelayedTask("csm-bcd", connectionTimeout - 500, obj -> {
            onDelayElapsed(this, obj);
            return null;
        });
        DelayedTask delayedTask = this.delayTimer;
        if (delayedTask != null) {
            delayedTask.start();
        }
    }

    public static final void onPendingStateEnter(ConnectionStateManager2 connectionStateManager2) {
        pp1.l(connectionStateManager2, "this$0");
        connectionStateManager2.currentState.get().onOpen(connectionStateManager2);
    }

    public static final void onPendingStateLeave(ConnectionStateManager2 connectionStateManager2) {
        pp1.l(connectionStateManager2, "this$0");
        connectionStateManager2.currentState.get().onSuspended(connectionStateManager2);
    }

    public final void dispatchStart() {
        ExecutorsKt.executeSafely(this.eventExecutor, () -> onPendingStateEnter(this));
    }

    @Override
    public boolean isSessionValid() {
        return this.sessionInterface.isSessionValid();
    }

    /**
     * The pending delayed start is cancelled and cleared before onSuspended is posted to the
     * current state.
     */
    public final void cancelDelayTimer() {
        DelayedTask delayedTask = this.delayTimer;
        if (delayedTask != null) {
            delayedTask.cancel(true);
        }
        this.delayTimer = null;
        ExecutorsKt.executeSafely(this.eventExecutor, () -> onPendingStateLeave(this));
    }

    private final void handleCommand(EventPayload eventPayload) {
        this.currentState.get().onCommand(this, eventPayload);
    }

    /**
     * Entry point for commands from outside this class. They are handled on eventExecutor by
     * currentState.onCommand.
     */
    public final void postCommand(EventPayload command) {
        pp1.l(command, "command");
        ExecutorsKt.executeSafely(this.eventExecutor, () -> handleCommand(command));
    }

    @Override
    public void broadcastReconnect() {
        this.context.getBroadcaster().broadcast(ErrorBroadcaster.INSTANCE);
    }

    @Override
    public boolean hasUserCache() {
        return this.userCacheDelegate.hasCache();
    }

    @Override
    public long getServerTimeOffset() {
        // Offset is TimeUtils.diff of the clock's server time and local time, converted by
        // TimeUtils.toMillis.
        return TimeUtils.toMillis(TimeUtils.diff(this.context.getClock().getServerTime(), this.context.getClock().getLocalTime()));
    }

    private final void onSessionReady() {
        // Hands context.isNetworkAvailable(), read when the task runs, to the current state.
        this.currentState.get().onNetworkChanged(this, this.context.isNetworkAvailable());
    }

    @Override
    public void onCommandReceived(EventPayload.EventInfo command) {
        pp1.l(command, "command");
        // Runs on the caller's thread, not on eventExecutor, and only refreshes the user cache
        // from the command payload.
        this.userCacheDelegate.updateCache(command.getPayload());
    }

    /**
     * Posts a task that reports network availability to the current state.
     */
    public final void notifyStateEntered() {
        ExecutorsKt.executeSafely(this.eventExecutor, () -> onSessionReady());
    }

    @Override
    public boolean isActive() {
        return this.context.isActive();
    }

    private final void onDisconnected() {
        this.currentState.get().onActive(this);
    }

    /**
     * Posts a task that calls currentState.onActive.
     */
    public final void notifyReconnectListeners() {
        ExecutorsKt.executeSafely(this.eventExecutor, () -> onDisconnected());
    }

    @Override
    public boolean isSuspended() {
        return this.context.isSuspended();
    }

    public final void handleSessionRefreshError(SendbirdException e) {
        pp1.l(e, "e");
        Logger4.warning("csm onSessionRefreshError: " + e);
        // The future is not awaited, so the caller returns before the state has seen the error
        // through onError.
        ExecutorsKt.submitSafely(this.eventExecutor, () -> handleSessionRefreshErrorOnExecutor(this, e));
    }

    public static final Zk4 handleSessionRefreshErrorOnExecutor(ConnectionStateManager2 connectionStateManager2, SendbirdException sendbirdException) {
        pp1.l(connectionStateManager2, "this$0");
        pp1.l(sendbirdException, "$e");
        Logger4.warning("csm onSessionRefreshError submitted");
        connectionStateManager2.currentState.get().onError(connectionStateManager2, sendbirdException);
        return Zk4.a;
    }

    @Override
    public void notifyConnectedListeners() {
        // A new broadcaster is built on each call because it reads this manager's userId when
        // invoked.
        final class ConnectedBroadcaster extends Gz1 implements G41 {
            public ConnectedBroadcaster() {
                super(1);
            }

            public final void broadcast(ConnectionBroadcaster c) {
                pp1.l(c, "$this$broadcast");
                c.notifyConnected(ConnectionStateManager2.this.getUserId());
            }

            @Override
            public Object invoke(Object p1) {
                broadcast((ConnectionBroadcaster) p1);
                return Zk4.a;
            }
        }
        this.context.getBroadcaster().broadcast(new ConnectedBroadcaster());
    }

    public static final Zk4 handleRefreshDone(ConnectionStateManager2 connectionStateManager2) {
        pp1.l(connectionStateManager2, "this$0");
        connectionStateManager2.currentState.get().onDestroy2(connectionStateManager2);
        return Zk4.a;
    }

    /**
     * Posts a task that calls currentState.onDestroy2. The future is not awaited.
     */
    public final void notifyRefreshListeners() {
        ExecutorsKt.submitSafely(this.eventExecutor, () -> handleRefreshDone(this));
    }

    @Override
    public void notifyReconnectListeners2() {
        // Like notifyConnectedListeners, but each listener receives notifyDisconnected with this
        // manager's userId.
        final class DisconnectedBroadcaster extends Gz1 implements G41 {
            public DisconnectedBroadcaster() {
                super(1);
            }

            public final void broadcast(ConnectionBroadcaster c) {
                pp1.l(c, "$this$broadcast");
                c.notifyDisconnected(ConnectionStateManager2.this.getUserId());
            }

            @Override
            public Object invoke(Object p1) {
                broadcast((ConnectionBroadcaster) p1);
                return Zk4.a;
            }
        }
        this.context.getBroadcaster().broadcast(new DisconnectedBroadcaster());
    }

    public static final void reconnectOnExecutor(ConnectionStateManager2 connectionStateManager2) {
        pp1.l(connectionStateManager2, "this$0");
        connectionStateManager2.currentState.get().onSessionChanged(connectionStateManager2, false);
    }

    public final void reconnectIfDisconnected3() {
        Logger4.debug("reconnectIfDisconnected() state: " + this.currentState.get());
        // The DisconnectedState check runs on the caller's thread before anything is posted. The
        // state may change before the task runs, and onSessionChanged(false) then goes to
        // whichever state is current at that time.
        if (this.currentState.get() instanceof DisconnectedState) {
            ExecutorsKt.executeSafely(this.eventExecutor, () -> reconnectOnExecutor(this));
        }
    }

    @Override
    public void tryConnect() throws SendbirdException {
        Logger4.verbose("tryConnect. wsClient: " + ua3.b(this.wsClient.getClass()));
        // Connects with the userId and access-token pair on the Left side of Either. The returned
        // id replaces webSocketId, so from then on only this socket's callbacks are accepted.
        this.webSocketId = this.wsClient.connect(new Either.Left(PairFactory2.pairOf(this.userId, getConnectionData().getAccessToken())), getConnectionData().getConnectOptions());
        Logger4.debug("tryConnect. currentWebsSocketId: " + this.webSocketId);
    }

    @Override
    public void tryReconnect() throws SendbirdException {
        String key = this.sessionInterface.getSessionKey();
        Logger4.verbose("tryReconnect. hasSessionKey: " + (!(key == null || key.length() == 0)) + '.');
        // A null or empty session key fails with SendbirdException code 800110 before any socket
        // is opened.
        if (key == null || key.length() == 0) {
            throw new SendbirdException("Can't reconnect() without a session key. Try connect() first.", 800110);
        }

        // Otherwise the key alone is passed as the Right side of Either, and the new socket's id
        // replaces webSocketId.
        this.webSocketId = this.wsClient.connect(new Either.Right(key), getConnectionData().getConnectOptions());
    }

    @Override
    public void stopStateTimer2() {
        Logger4.debug("[" + this.currentState.get().getKey() + "] stopStateTimer()");
        DelayedTask delayedTask = this.stateTimer;
        if (delayedTask != null) {
            delayedTask.cancel(true);
        }
        this.stateTimer = null;
    }

    @Override
    public void tryDisconnect() {
        Logger4.verbose("tryDisconnect");
        this.wsClient.disconnect();
    }

    public static final void onStateTimeout(ConnectionStateManager2 connectionStateManager2) {
        pp1.l(connectionStateManager2, "this$0");
        connectionStateManager2.currentState.get().onTimeout(connectionStateManager2);
    }

    /**
     * Runs on the timer's thread and only posts onTimeout to eventExecutor, so timeouts are
     * handled in line with the other state events.
     */
    public static final void onStateTimerFired(ConnectionStateManager2 connectionStateManager2, Object obj) {
        pp1.l(connectionStateManager2, "this$0");
        ExecutorsKt.executeSafely(connectionStateManager2.eventExecutor, () -> onStateTimeout(connectionStateManager2));
    }

    @Override
    public void startStateTimer2(long delay) {
        Logger4.debug("[" + this.currentState.get().getKey() + "] startStateTimer(delay: " + Time.format(delay) + ")");
        // Calling this again restarts the countdown: the old timer is cancelled before a new one
        // with the given delay starts.
        DelayedTask existing = this.stateTimer;
        if (existing != null) {
            existing.cancel(true);
        }

        this.stateTimer = new DelayedTask("csm-sst", delay, obj -> {
            onStateTimerFired(this, obj);
            return null;
        });

        DelayedTask created = this.stateTimer;
        if (created != null) {
            created.start();
        }
    }

    @Override
    public Account2 getStorage() {
        return this.context.getAccount();
    }

    @Override
    public ConnectionConfig getSettings() {
        return this.context.getConnectionConfig();
    }

    @Override
    public void onSessionError(SendbirdException e) {
        pp1.l(e, "e");
        // Hands the session interface the value of e.a(), not the exception itself.
        this.sessionInterface.onSessionError(e.a());
    }

    @Override
    public void executeOnHandler(E41 handler) {
        pp1.l(handler, "lambda");
        // The handler runs on handlerExecutor, so it neither waits behind nor blocks the
        // state-machine tasks on eventExecutor.
        this.handlerExecutor.execute(() -> handler.invoke());
    }

    @Override
    public WsStatCollector getStatCollector() {
        return wsStatCollector;
    }

    @Override
    public ConnectionManagerData getConnectionData() {
        return this.connectionManagerData;
    }

    public void setConnectionData(ConnectionManagerData connectionManagerData) {
        pp1.l(connectionManagerData, "<set-?>");
        this.connectionManagerData = connectionManagerData;
    }

    @Override
    public void broadcastDisconnect() {
        this.context.getBroadcaster().broadcast(ReconnectBroadcaster.INSTANCE);
    }

    @Override
    public boolean changeState2(ConnectionStateListener destination) {
        pp1.l(destination, "destination");

        ConnectionStateListener currentState = this.currentState.get();
        Logger4.verbose("changeState(current: " + currentState + ", destination: " + destination + ")");

        // Returns false without side effects when both states have the same key, so moving to the
        // current state does nothing.
        if (pp1.g(currentState.getKey(), destination.getKey())) {
            return false;
        }

        // The logged-in flag is set before any callback, so code they trigger already sees the
        // flag for destination.
        this.context.setLoggedIn(destination instanceof LoginState);

        // The swap happens before the callbacks run, so during the old state's onLeave, the new
        // state's onCreate2, the event dispatch and onIdle, currentState already holds
        // destination.
        this.currentState.getAndSet(destination).onLeave(this);
        destination.onCreate2(this);

        pp1.k(currentState, "currentState");
        broadcastStateChange(currentState, destination);
        destination.onIdle(this);

        return true;
    }

    @Override
    public void broadcastClosed() {
        this.context.getBroadcaster().broadcast(ClosedBroadcaster.INSTANCE);
    }

    // Rethrows the checked exceptions of Future.get() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
