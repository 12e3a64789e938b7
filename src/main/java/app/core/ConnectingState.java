/*
 * Handles the phase between opening the socket and the first EventInfo payload, for a
 * ConnectionStateHost that it asks to change states. onCreate records the attempt, opens the
 * socket and starts the connect timer. Later callbacks either move to LoginState when an EventInfo
 * arrives, or send failures through logoutOrGetUserFromCache, which picks LogoutState,
 * ReconnectingState or ExternalDisconnectedState. Each exit path flushes the collected connect
 * handlers once, with a user, an exception or both. shouldReconnect is raised by the toggle,
 * detach and refresh callbacks when allowReconnecting permits it, and it decides which reconnect
 * events the host dispatches.
 */
package app.core;

import app.core.ConnectionStateListener.ConnectionListenerDefaults;

import com.sendbird.android.exception.SendbirdConnectionCanceledException;
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException;
import com.sendbird.android.exception.SendbirdConnectionClosedException;
import com.sendbird.android.exception.SendbirdException;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Connecting state
 */
public final class ConnectingState implements ConnectionStateListener {
    /**
     * Fixed at construction. When false, no callback ever sets shouldReconnect.
     */
    public final boolean allowReconnecting;
    /**
     * Starts false and is only ever set to true within this instance. It enables the
     * reconnect-succeeded and reconnect-failed dispatches, and in the no-cache path a non-null
     * ReconnectConfig.
     */
    public boolean shouldReconnect;
    /**
     * Callers waiting on this attempt. The list starts with the constructor handler when it is
     * non-null (a null handler leaves it empty) and grows through onUpdate.
     */
    public final List<ConnectHandler> handlers;

    public ConnectingState(ConnectHandler handler, boolean allowReconnecting) {
        this.allowReconnecting = allowReconnecting;
        this.handlers = ListUtils3.toMutableList(EmptyLists.listOfNotNull(handler));
    }

    @Override // app.core.ConnectionStateListener
    public String getKey() {
        return ConnectionListenerDefaults.getKey(this);
    }

    @Override // app.core.ConnectionStateListener
    public void onCreate(ConnectionStateHost connectionStateHost) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        ConnectionListenerDefaults.onCreate(this, connectionStateHost);
        // If opening the socket throws a SendbirdException, the attempt goes straight to the
        // failure path and returns, so the connect timer is never started for it.
        try {
            connectionStateHost.getConnectionStats().onConnectStarted(connectionStateHost.getConnectionConfig().getUrl());
            connectionStateHost.connectWebSocket();
        } catch (SendbirdException e) {
            logoutOrGetUserFromCacheWithDefaults(this, connectionStateHost, LogoutReason.LOGI_EXCEPTION, e, false, 8, null);
            return;
        }

        Logger4.INSTANCE.log(LogCategory2.CONNECTION, "connect timer start(delay: " + Time.format(connectionStateHost.getConnectTimeout()) + ")");
        // Reached only when connectWebSocket returned without throwing. It uses the same timeout
        // value that was logged above.
        connectionStateHost.startConnectTimer(connectionStateHost.getConnectTimeout());
    }

    @Override // app.core.ConnectionStateListener
    public void onDestroy(ConnectionStateHost connectionStateHost) {
        ConnectionListenerDefaults.onDestroy(this, connectionStateHost);
    }

    @Override // app.core.ConnectionStateListener
    public void onUpdate(ConnectionStateHost connectionStateHost, ConnectHandler handler) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        Intrinsics.checkNotNullParameter(handler, "handler");
        ConnectionListenerDefaults.onUpdate(this, connectionStateHost, handler);
        // Handlers accumulate across onUpdate calls, and duplicates are not filtered here.
        this.handlers.add(handler);
    }

    @Override // app.core.ConnectionStateListener
    public void disconnect(ConnectionStateHost connectionStateHost, LogoutReason logoutReason, Function0<Unit> handler) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        Intrinsics.checkNotNullParameter(logoutReason, "logoutReason");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Logger4.logInfo("[" + getKey() + "] disconnect(reason: " + logoutReason + ", handler: " + handler + ")");
        // The state becomes LogoutState before the handlers are flushed. The handlers then receive
        // a cancellation exception and no user.
        connectionStateHost.changeState(new LogoutState(logoutReason));
        ConnectHandlerFlusher.flushConnectHandlers(this.handlers, connectionStateHost, null, new SendbirdConnectionCanceledException("disconnect() called when in ConnectingState.", null, 2, null));
        // A reconnect failure is reported only when a toggle, detach or refresh callback has
        // marked this attempt as a reconnect.
        if (this.shouldReconnect) {
            connectionStateHost.dispatchReconnectFailed();
        }
        // Runs after the state change and the flush. The caller's handler is wrapped in
        // DisconnectCallback for the socket shutdown.
        connectionStateHost.disconnectWebSocket(new DisconnectCallback(handler));
    }

    @Override // app.core.ConnectionStateListener
    public void onAction(ConnectionStateHost connectionStateHost, ResolvedAddress resolvedAddress) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        ConnectionListenerDefaults.onAction(this, connectionStateHost, resolvedAddress);
        // Only records the opened socket. The state stays ConnectingState until a payload arrives.
        connectionStateHost.getConnectionStats().onWebSocketOpened(resolvedAddress);
    }

    @Override // app.core.ConnectionStateListener
    public void onFailure(ConnectionStateHost connectionStateHost, ResolvedAddress resolvedAddress, SendbirdException sendbirdException) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        Intrinsics.checkNotNullParameter(sendbirdException, "e");
        ConnectionListenerDefaults.onFailure(this, connectionStateHost, resolvedAddress, sendbirdException);
        // FAILED_AFTER_FALLBACK_DNS selects SendbirdConnectionClosedAfterDnsException, and any
        // other address, null included, selects SendbirdConnectionClosedException. Both carry the
        // original message and take the WEB_SOCKET_NOT_CONNECTED path.
        logoutOrGetUserFromCacheWithDefaults(this, connectionStateHost, LogoutReason.WEB_SOCKET_NOT_CONNECTED, resolvedAddress == ResolvedAddress.FAILED_AFTER_FALLBACK_DNS ? new SendbirdConnectionClosedAfterDnsException("onWebSocketFailedUnexpectedly() called when in ConnectingState by '" + sendbirdException.getMessage() + "'", null, 2, null) : new SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ConnectingState by '" + sendbirdException.getMessage() + "'", null, 2, null), false, 8, null);
    }

    @Override // app.core.ConnectionStateListener
    public void onReady(ConnectionStateHost connectionStateHost, EventPayload eventPayload) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        Intrinsics.checkNotNullParameter(eventPayload, "command");
        ConnectionListenerDefaults.onReady(this, connectionStateHost, eventPayload);
        // Every payload is recorded, including types that neither branch below handles; those
        // leave the state unchanged.
        connectionStateHost.getConnectionStats().onCommandReceived(eventPayload);
        if (eventPayload instanceof EventPayload.EventInfo) {
            EventPayload.EventInfo eventInfo = (EventPayload.EventInfo) eventPayload;
            // The order is LoginState first, then handlers get the payload's user with no
            // exception, and only then is the host told it is connected.
            connectionStateHost.changeState(new LoginState(eventInfo));
            ConnectHandlerFlusher.flushConnectHandlers(this.handlers, connectionStateHost, eventInfo.getUser(), null);
            connectionStateHost.notifyConnected();
            if (this.shouldReconnect) {
                connectionStateHost.dispatchReconnectSucceeded();
            }
        } else if (eventPayload instanceof EventPayload.ErrorInfo) {
            // An error payload supplies its own exception, which drives the LOGI_EXCEPTION failure
            // path.
            logoutOrGetUserFromCacheWithDefaults(this, connectionStateHost, LogoutReason.LOGI_EXCEPTION, ((EventPayload.ErrorInfo) eventPayload).getException(), false, 8, null);
        }
    }

    @Override // app.core.ConnectionStateListener
    public void onException(ConnectionStateHost connectionStateHost, SendbirdException sendbirdException) {
        ConnectionListenerDefaults.onException(this, connectionStateHost, sendbirdException);
    }

    @Override // app.core.ConnectionStateListener
    public void onBackgroundEntered(ConnectionStateHost connectionStateHost, int i) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        ConnectionListenerDefaults.onBackgroundEntered(this, connectionStateHost, i);
        logoutOrGetUserFromCacheWithDefaults(this, connectionStateHost, LogoutReason.WEB_SOCKET_NOT_CONNECTED, new SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ConnectingState.", null, 2, null), false, 8, null);
    }

    @Override // app.core.ConnectionStateListener
    public void onOpen(ConnectionStateHost connectionStateHost) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        ConnectionListenerDefaults.onOpen(this, connectionStateHost);
        connectionStateHost.getConnectionStats().onCanceled();
        // Passes mask 0, so the helper keeps stayDisconnected as true. With caching off and a
        // session key present, this gives a ReconnectingState with a null config whatever
        // shouldReconnect is. In the cache path it also gives a null config.
        logoutOrGetUserFromCacheWithDefaults(this, connectionStateHost, LogoutReason.NORMAL, new SendbirdConnectionCanceledException("Moved to background when in ConnectingState.", null, 2, null), true, 0, null);
    }

    @Override // app.core.ConnectionStateListener
    public void onResume(ConnectionStateHost connectionStateHost) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        ConnectionListenerDefaults.onResume(this, connectionStateHost);
        // Builds a timeout exception with a fixed code and records it as the connect failure
        // before taking the LOGI_EXCEPTION path.
        SendbirdException sendbirdException = new SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190);
        connectionStateHost.getConnectionStats().onConnectFailed(sendbirdException);
        logoutOrGetUserFromCacheWithDefaults(this, connectionStateHost, LogoutReason.LOGI_EXCEPTION, sendbirdException, false, 8, null);
    }

    @Override // app.core.ConnectionStateListener
    public void onPause(ConnectionStateHost connectionStateHost) {
        ConnectionListenerDefaults.onPause(this, connectionStateHost);
    }

    @Override // app.core.ConnectionStateListener
    public void onFinish(ConnectionStateHost connectionStateHost) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        ConnectionListenerDefaults.onFinish(this, connectionStateHost);
        connectionStateHost.handleFinish();
    }

    @Override // app.core.ConnectionStateListener
    public void onComplete(ConnectionStateHost connectionStateHost) {
        ConnectionListenerDefaults.onComplete(this, connectionStateHost);
    }

    @Override // app.core.ConnectionStateListener
    public void onToggle(ConnectionStateHost connectionStateHost, boolean z) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        ConnectionListenerDefaults.onToggle(this, connectionStateHost, z);
        // Only marks the attempt as a reconnect. Unlike onRefresh, it dispatches nothing.
        if (this.allowReconnecting) {
            this.shouldReconnect = true;
        }
    }

    @Override // app.core.ConnectionStateListener
    public void onDetach(ConnectionStateHost connectionStateHost) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        ConnectionListenerDefaults.onDetach(this, connectionStateHost);
        if (this.allowReconnecting) {
            this.shouldReconnect = true;
        }
    }

    @Override // app.core.ConnectionStateListener
    public void onRefresh(ConnectionStateHost connectionStateHost, boolean z) {
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        ConnectionListenerDefaults.onRefresh(this, connectionStateHost, z);
        if (this.allowReconnecting) {
            this.shouldReconnect = true;
            // The matching succeeded or failed events are dispatched later from onReady or
            // disconnect, since both check shouldReconnect.
            connectionStateHost.dispatchReconnectStarted();
        }
    }

    /**
     * Picks the next state after a failed attempt. Example: with caching on, a cached user, and a
     * code for which isRetryableError is false, the if block is skipped. Handlers get the cached
     * user plus the exception, the host is told it is connected, and the state becomes
     * ReconnectingState with a fresh ReconnectConfig (or a null one when stayDisconnected is
     * true), or ExternalDisconnectedState for EXTERNAL_DISCONNECT.
     */
    public final void logoutOrGetUserFromCache(ConnectionStateHost connectionStateHost, LogoutReason logoutReason, SendbirdException sendbirdException, boolean stayDisconnected) {
        ConnectionStateListener nextState;
        Logger4.logDebug("logoutOrGetUserFromCache. logoutReason: " + logoutReason + ", exception: " + sendbirdException + ", stayDisconnected: " + stayDisconnected);
        connectionStateHost.getConnectionStats().onConnectFailed(sendbirdException);
        // Any one of these makes the cached user unusable: caching turned off, a code that
        // isRetryableError accepts, or no cached user.
        if (!connectionStateHost.isLocalCachingEnabled() || ErrorCodeUtils.isRetryableError(sendbirdException.getCode()) || !connectionStateHost.hasCachedUser()) {
            Logger4.logDebug("logoutOrGetUserFromCache. errorCode: " + sendbirdException.getCode() + ", hasSessionKey: " + connectionStateHost.hasSessionKey() + ", shouldCallReconnectEvent: " + this.shouldReconnect);
            // These codes always lead to LogoutState, even when a session key exists.
            if (ErrorCodeUtils.isRetryableError(sendbirdException.getCode())) {
                nextState = new LogoutState(logoutReason);
            } else if (connectionStateHost.hasSessionKey()) {
                // With a session key and any reason other than EXTERNAL_DISCONNECT, the config is
                // non-null only when stayDisconnected is false and shouldReconnect is true. For
                // example, onResume after onRefresh yields ReconnectConfig(false, true).
                nextState = logoutReason == LogoutReason.EXTERNAL_DISCONNECT ? ExternalDisconnectedState.INSTANCE : new ReconnectingState(!stayDisconnected && this.shouldReconnect ? new ReconnectConfig(false, true) : null, null, 2, null);
            } else {
                nextState = new LogoutState(logoutReason);
            }
            // In this branch the state changes before handlers are flushed with a null user. The
            // cache branch below flushes first and changes state last.
            connectionStateHost.changeState(nextState);
            ConnectHandlerFlusher.flushConnectHandlers(this.handlers, connectionStateHost, null, sendbirdException);
            return;
        }
        // Handlers receive both the cached user and the exception.
        ConnectHandlerFlusher.flushConnectHandlers(this.handlers, connectionStateHost, connectionStateHost.getCachedUser(), sendbirdException);
        connectionStateHost.notifyConnected();
        Logger4.logDebug("logoutOrGetUserFromCache. fetched user from cache");
        connectionStateHost.changeState(logoutReason == LogoutReason.EXTERNAL_DISCONNECT ? ExternalDisconnectedState.INSTANCE : new ReconnectingState(stayDisconnected ? null : new ReconnectConfig(false, false, 2, null), null, 2, null));
    }

    public static void logoutOrGetUserFromCacheWithDefaults(ConnectingState connectingState, ConnectionStateHost connectionStateHost, LogoutReason logoutReason, SendbirdException sendbirdException, boolean stayDisconnected, int i, Object obj) {
        // Bit 8 forces stayDisconnected to false. Every caller in this class except onOpen passes
        // 8 together with false anyway, and the trailing Object is ignored.
        if ((i & 8) != 0) {
            stayDisconnected = false;
        }
        connectingState.logoutOrGetUserFromCache(connectionStateHost, logoutReason, sendbirdException, stayDisconnected);
    }

    public String toString() {
        // Reports the handler count, which shows how many waiters the next flush will reach.
        return getKey() + "(handlerSize=" + this.handlers.size() + ",allowReconnecting=" + this.allowReconnecting + ")";
    }
}
