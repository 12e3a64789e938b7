/*
 * Runs the socket connection lifecycle as a state machine: each callback inspects the current
 * ConnectionState and, when the event applies to it, asks that state object for its successor and
 * installs it through changeState. Every handler is synchronized on this instance, so transitions
 * are serialized and currentState is read and replaced as one step. Several handlers ignore events
 * that do not fit the current state, while going to the background, session errors and
 * out-of-place socket starts or opens force a fresh Idle. Stats are forwarded to the injected
 * StatsCollectorManager.
 */
package app.core;

import app.core.ConnectionState.Connecting;
import app.core.ConnectionState.Disconnected;
import app.core.ConnectionState.Failed;
import app.core.ConnectionState.Idle;
import app.core.ConnectionState.LoggingIn;
import app.core.ConnectionState.Reconnecting;
import app.core.EventPayload.Command;
import app.core.EventPayload.LogiEvent;

import com.sendbird.android.exception.SendbirdException;

import kotlin.NoWhenBranchMatchedException;

public final class ConnectionStateManager implements WsStatCollector {
    /**
     * Starts as Idle; each handler replaces it through changeState.
     */
    public ConnectionState currentState;
    public final StatsCollectorManager statsCollectorManager;

    public ConnectionStateManager(StatsCollectorManager statsCollectorManager) {
        Intrinsics.checkNotNullParameter(statsCollectorManager, "statsCollectorManager");
        this.statsCollectorManager = statsCollectorManager;
        this.currentState = new Idle(null, 1, null);
    }

    /**
     * The new state is assigned before enter runs, so if enter calls back into this manager (it
     * receives this) it already sees the new state; the monitor is reentrant, so such nested calls
     * on the same thread do not deadlock.
     */
    public final synchronized void changeState(ConnectionState connectionState) {
        Logger2.debug("changeState " + Reflection.getOrCreateKotlinClass(this.currentState.getClass()).getSimpleName() + " -> " + Reflection.getOrCreateKotlinClass(connectionState.getClass()).getSimpleName());
        this.currentState = connectionState;
        connectionState.enter(this);
    }

    @Override
    public synchronized void initializeState() {
        Logger2.debug("initializeState");
        ConnectionState connectionState = this.currentState;
        ConnectionState connectionState2 = null;
        // Only Failed and Reconnecting have a reset path; in any other state this method just
        // logs.
        if (connectionState instanceof Failed) {
            connectionState2 = ((Failed) connectionState).reset();
        } else if (connectionState instanceof Reconnecting) {
            connectionState2 = ((Reconnecting) connectionState).reset();
        }
        if (connectionState2 != null) {
            changeState(connectionState2);
        }
    }

    @Override
    public synchronized void onConnectionFailed(SendbirdException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Logger2.debug("onConnectionFailed(e: " + e + ")");
        ConnectionState connectionState = this.currentState;
        ConnectionState connectionState2 = null;
        // A failure counts only while Connecting or LoggingIn; otherwise the exception is logged
        // and dropped.
        if (connectionState instanceof Connecting) {
            connectionState2 = ((Connecting) connectionState).failed(e);
        } else if (connectionState instanceof LoggingIn) {
            connectionState2 = ((LoggingIn) connectionState).failed(e);
        }
        if (connectionState2 != null) {
            changeState(connectionState2);
        }
    }

    @Override
    public synchronized void onDisconnected(int i, String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        Logger2.debug("onDisconnected(code: " + i + ", reason: " + reason + ")");
        ConnectionState connectionState = this.currentState;
        // Disconnect events act only on a Disconnected state, which turns code and reason into its
        // successor.
        if (connectionState instanceof Disconnected) {
            changeState(((Disconnected) connectionState).disconnected(i, reason));
        }
    }

    @Override
    public synchronized void onEnterBackground() {
        Logger2.debug("onEnterBackground");
        // Whatever state was current is discarded, not reset through its own methods.
        changeState(new Idle(null, 1, null));
    }

    @Override
    public synchronized void onLogiReceived(EventPayload logiEventCommand) {
        Intrinsics.checkNotNullParameter(logiEventCommand, "logiEventCommand");
        Logger2.debug("onLogiReceived");
        ConnectionState connectionState = this.currentState;
        if (connectionState instanceof LoggingIn) {
            ConnectionState toConnected;
            // A LogiEvent moves to the state from toConnected, while a Command passes its payload
            // to failed.
            if (logiEventCommand instanceof LogiEvent) {
                toConnected = ((LoggingIn) connectionState).toConnected();
            } else if (logiEventCommand instanceof Command) {
                toConnected = ((LoggingIn) connectionState).failed(((Command) logiEventCommand).getPayload());
            } else {
                // Any other EventPayload subtype throws instead of being ignored.
                throw new NoWhenBranchMatchedException();
            }
            changeState(toConnected);
        }
    }

    @Override
    public synchronized void onSessionError() {
        Logger2.debug("onSessionError");
        changeState(new Idle(null, 1, null));
    }

    @Override
    public synchronized void onSessionRefreshed() {
        Logger2.debug("onSessionRefreshed");
        // currentState stays as is; the only effect is a stat, and calling reportStat here is fine
        // because the lock is reentrant.
        reportStat(new WebSocketDisconnectedStat(false, 400309, "session_expired", 1, null));
    }

    @Override
    public synchronized void onWebSocketConnectionStarted(String hostUrl) {
        Intrinsics.checkNotNullParameter(hostUrl, "hostUrl");
        Logger2.debug("onWebSocketConnectionStarted");
        ConnectionState connectionState = this.currentState;
        // Only an Idle state can start a connection, gaining the host URL; from any other state
        // the machine falls back to a fresh Idle.
        changeState(connectionState instanceof Idle ? ((Idle) connectionState).withHostUrl(hostUrl) : new Idle(null, 1, null));
    }

    @Override
    public synchronized void onWebSocketOpened(ResolvedAddress dnsLookUpResult) {
        Logger2.debug("onWebSocketOpened(dnsLookUpResult: " + dnsLookUpResult + ")");
        ConnectionState connectionState = this.currentState;
        // Likewise an open socket advances only a Connecting state, passing the DNS result to
        // opened.
        changeState(connectionState instanceof Connecting ? ((Connecting) connectionState).opened(dnsLookUpResult) : new Idle(null, 1, null));
    }

    @Override
    public synchronized void reportStat(BaseStat3 stat) {
        Intrinsics.checkNotNullParameter(stat, "stat");
        this.statsCollectorManager.appendStat(stat);
    }
}
