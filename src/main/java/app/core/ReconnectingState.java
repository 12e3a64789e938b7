/*
 * Keeps retrying a lost connection: each failure stops the socket and counts a retry. It then
 * either schedules another attempt through a Timer-driven ReconnectTask or gives up, moving the
 * host to a logout or disconnected state. Connect handlers queued meanwhile wait in
 * pendingHandlers and are flushed, with a handler or an error, by ConnectHandlerFlusher on
 * failures and transitions. Network changes, session changes, destroy events and new handlers
 * reset the count and reschedule at once. The host supplies the retry policy, tracker, socket and
 * timer control, and scheduleReconnect keeps one pending attempt by cancelling the previous Timer.
 */
package app.core;

import com.sendbird.android.exception.SendbirdConnectionCanceledException;
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException;
import com.sendbird.android.exception.SendbirdConnectionClosedException;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdSessionRevokedException;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.core.U41;

public final class ReconnectingState implements ConnectionStateListener {
    /**
     * Failures counted since the last reset; it selects the retry delay and is compared with the
     * policy's maximum in onConnectionFailed3.
     */
    public int retryCount;
    /**
     * Timer for the pending attempt; scheduleReconnect cancels it before replacing it, and onLeave
     * cancels it.
     */
    public Timer reconnectTimer;
    public final boolean lazyCallNotAllowed;
    public final boolean callReconnectionStarted;
    /**
     * Connect handlers queued by addHandler; every flush passes this list to ConnectHandlerFlusher
     * together with either a handler or an exception.
     */
    public final List pendingHandlers;

    public abstract static class ReconnectReason {
        public ReconnectReason() {
        }

        public ReconnectReason(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stop reason that ends retries at once and moves the host to a LogoutState carrying the
         * given logout reason.
         */
        public final static class WithReason extends ReconnectReason {
            public final LogoutReason reason;

            public WithReason() {
                this(null, 1, null);
            }

            public WithReason(LogoutReason reason2) {
                super(null);
                Intrinsics.checkNotNullParameter(reason2, "reason");
                this.reason = reason2;
            }

            public WithReason(LogoutReason logoutReason, int i, DefaultConstructorMarker defaultConstructorMarker) {
                // Bit 1 of the mask selects the default reason RECONNECTION_FAILED, which the
                // no-argument constructor relies on.
                this((i & 1) != 0 ? LogoutReason.RECONNECTION_FAILED : logoutReason);
            }

            public final LogoutReason getReason() {
                return this.reason;
            }
        }

        /**
         * Stop reason that ends retries at once with a DisconnectedState instead of a logout.
         */
        public final static class NoRetry extends ReconnectReason {
            public static final NoRetry INSTANCE = new NoRetry();

            public NoRetry() {
                super(null);
            }
        }
    }

    public ReconnectingState(boolean z, boolean z2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask defaults callReconnectionStarted to true.
        this(z, (i & 2) != 0 ? true : z2);
    }

    public ReconnectingState(boolean lazyCallNotAllowed2, boolean callReconnectionStarted2) {
        this.lazyCallNotAllowed = lazyCallNotAllowed2;
        this.callReconnectionStarted = callReconnectionStarted2;
        this.pendingHandlers = new ArrayList();
    }

    public boolean isLazyCallNotAllowed() {
        return this.lazyCallNotAllowed;
    }

    @Override
    public void onActive(ConnectionStateHost context) {
        ConnectionStateListener.super.onActive(context);
    }

    @Override
    public void onSuspended(ConnectionStateHost context) {
        ConnectionStateListener.super.onSuspended(context);
    }

    @Override
    public String getKey() {
        return ConnectionStateListener.super.getKey();
    }

    @Override
    public void onOpen(ConnectionStateHost context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionStateListener.super.onOpen(context);
        // Starts the tracker, moves to DisconnectedState, then fails every pending handler with a
        // connection-canceled exception.
        context.getTracker().start();
        context.setState(new DisconnectedState(null, null, 3, null));
        ConnectHandlerFlusher.flushConnectHandlers(this.pendingHandlers, context, null, new SendbirdConnectionCanceledException("Moved to background when in ReconnectingState.", null, 2, null));
    }

    @Override
    public void onCreate2(ConnectionStateHost context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionStateListener.super.onCreate2(context);
        // When set, the current session is closed before the first attempt is scheduled.
        if (this.callReconnectionStarted) {
            context.closeSession();
        }
        scheduleReconnect(context);
        Logger4.Companion.info(LogCategory2.CONNECTION, "reconnect timer start(delay: " + Time.format(context.getReconnectDelay()) + ')');
        // Besides the reconnect Timer, the host's own timer is started with the same reconnect
        // delay.
        context.startTimer(context.getReconnectDelay());
    }

    @Override
    public void onDestroy2(ConnectionStateHost context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionStateListener.super.onDestroy2(context);
        // Stops the tracker, resets the count and schedules a fresh attempt at the zero-count
        // delay.
        context.getTracker().stop();
        this.retryCount = 0;
        scheduleReconnect(context);
    }

    @Override
    public void onBackgroundEntered(ConnectionStateHost context, int resultCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionStateListener.super.onBackgroundEntered(context, resultCode);

        // Handled like an unexpected socket close: the failure counts as a retry and may schedule
        // another attempt.
        onConnectionFailed3(context, new SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ReconnectingState.", null, 2, null), null);
    }

    @Override
    public void onDisconnect(final ConnectionStateHost context, LogoutReason reason, Function0 handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(reason, "logoutReason");
        Intrinsics.checkNotNullParameter(handler, "handler");

        Logger4.info("[" + getKey() + "] disconnect(reason: " + reason + ", handler: " + handler + ')');
        context.stopSocket();
        context.cancelTimers();
        // A revoked token goes through the failure path with WithReason, which always stops
        // retrying and lands in LogoutState with SESSION_TOKEN_REVOKED; notifyFailure then flushes
        // handlers with the revoked exception.
        if (reason == LogoutReason.SESSION_TOKEN_REVOKED) {
            onConnectionFailed3(context, new SendbirdSessionRevokedException("Revoked when trying to reconnect.", null, 2, null), new ReconnectReason.WithReason(LogoutReason.SESSION_TOKEN_REVOKED));
        } else {
            // Any other reason logs out directly and cancels the pending handlers.
            context.setState(new LogoutState(reason));
            ConnectHandlerFlusher.flushConnectHandlers(this.pendingHandlers, context, null, new SendbirdConnectionCanceledException("disconnect() called when in ReconnectingState.", null, 2, null));
        }
        // In both branches the caller's handler is registered with the host, wrapped as a
        // Function0.
        context.addDisconnectHandler(new DisconnectHandler(handler));
    }

    @Override
    public void onLeave(ConnectionStateHost context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionStateListener.super.onLeave(context);
        // Cancelling here keeps a queued ReconnectTask from firing after the state is left.
        Timer timer = this.reconnectTimer;
        if (timer != null) {
            timer.cancel();
        }
        context.cancelTimers();
    }

    @Override
    public void onStateError(ConnectionStateHost context, ResolvedAddress address) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionStateListener.super.onStateError(context, address);
        context.getTracker().recordAddress(address);
    }

    @Override
    public void onNetworkChanged(ConnectionStateHost context, boolean wifiConnected) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionStateListener.super.onNetworkChanged(context, wifiConnected);
        // Restarts from the zero-count delay instead of the delay for the current count.
        this.retryCount = 0;
        scheduleReconnect(context);
    }

    @Override
    public void onFailedUnexpectedly(ConnectionStateHost context, ResolvedAddress address, SendbirdException e) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(e, "e");
        ConnectionStateListener.super.onFailedUnexpectedly(context, address, e);

        // The DNS-specific exception is chosen only when the address is FAILED_AFTER_FALLBACK_DNS;
        // either way the failure counts as a retry.
        onConnectionFailed3(context, address == ResolvedAddress.FAILED_AFTER_FALLBACK_DNS ? new SendbirdConnectionClosedAfterDnsException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.", null, 2, null) : new SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.", null, 2, null), null);
    }

    @Override
    public void addHandler(ConnectionStateHost context, U41 handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(handler, "handler");
        ConnectionStateListener.super.addHandler(context, handler);
        // A new handler also resets the count and reschedules, so a new caller gets an attempt at
        // the zero-count delay.
        this.pendingHandlers.add(handler);
        this.retryCount = 0;
        scheduleReconnect(context);
    }

    @Override
    public void onTimeout(ConnectionStateHost context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionStateListener.super.onTimeout(context);

        // A timeout is an ordinary counted failure and may be retried.
        onConnectionFailed3(context,new SendbirdException("WebSocket Connection failure [TIMEOUT]",800190),null);
    }

    @Override
    public void onCommand(ConnectionStateHost context, EventPayload command) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(command, "command");
        ConnectionStateListener.super.onCommand(context, command);
        // Only EventInfo and ErrorInfo change anything below; other commands are only recorded.
        context.getTracker().recordCommand(command);
        if (command instanceof EventPayload.EventInfo) {
            EventPayload.EventInfo eventInfo;
            // A login event ends reconnection: the host moves to LoginState and connects the
            // socket, and pending handlers are flushed with the event's connect handler and no
            // error.
            context.setState(new LoginState(eventInfo = (EventPayload.EventInfo) command));
            context.connectSocket();
            ConnectHandlerFlusher.flushConnectHandlers(this.pendingHandlers, context, eventInfo.getConnectHandler(), null);
            return;
        }

        if (command instanceof EventPayload.ErrorInfo) {
            // A recoverable error stops the socket and timers and is reported to the host without
            // counting or scheduling a retry here; any other error takes the counted failure path.
            if (ErrorCodeUtils.isRecoverableError(((EventPayload.ErrorInfo) command).getError().a()) == true) {
                context.stopSocket();
                context.cancelTimers();
                context.reportError(((EventPayload.ErrorInfo) command).getError());
            } else {
                onConnectionFailed3(context, ((EventPayload.ErrorInfo) command).getError(), null);
            }
        }
    }

    @Override
    public void onIdle(ConnectionStateHost context) {
        ConnectionStateListener.super.onIdle(context);
    }

    @Override
    public void onSessionChanged(ConnectionStateHost context, boolean shouldRetry) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionStateListener.super.onSessionChanged(context, shouldRetry);
        this.retryCount = 0;
        // Same reset and reschedule as a network change.
        scheduleReconnect(context);
    }

    @Override
    public void onError(final ConnectionStateHost context, SendbirdException e) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(e, "e");
        ConnectionStateListener.super.onError(context, e);
        // Errors arriving through onError never retry: NoRetry forces a DisconnectedState holding
        // e.
        onConnectionFailed3(context, e, ReconnectReason.NoRetry.INSTANCE);
    }

    public final void onConnectionFailed3(final ConnectionStateHost context, final SendbirdException e, ReconnectReason stopRetry) {
        Logger4.error("onConnectionFailed(stopRetry: " + stopRetry);
        context.getTracker().recordError(e);
        context.stopSocket();
        context.cancelTimers();
        final int maxRetries = context.getRetryPolicy().getMaxRetries();
        // A maximum of -1 means unlimited and maps to Integer.MAX_VALUE.
        int max = maxRetries == -1 ? Integer.MAX_VALUE : maxRetries;
        // The count rises before the comparison. Example: with a maximum of 3, the first and
        // second failures reschedule, while the third (count 3) gives up.
        this.retryCount++;
        if (this.retryCount >= max || stopRetry != null) {
            // Any non-null stopRetry gives up at once, whatever the count; WithReason leads to
            // LogoutState, and NoRetry or null leads to DisconnectedState holding e.
            context.setState(stopRetry instanceof ReconnectReason.WithReason ? new LogoutState(((ReconnectReason.WithReason) stopRetry).getReason()) : new DisconnectedState(null, e, 1, null));
            context.notifyClosed();
            // The third argument is true only for WithReason.
            notifyFailure(context, e, stopRetry instanceof ReconnectReason.WithReason == true);
        } else {
            // notifyFailure runs on every failure, including ones that will be retried, before the
            // next attempt is scheduled.
            notifyFailure(context, e, false);
            scheduleReconnect(context);
        }
    }
    public static void failWith$default(ReconnectingState reconnectingState, ConnectionStateHost connectionStateHost, SendbirdException sendbirdException, ReconnectReason reconnectReason, int i, Object obj) {
        // Bit 4 of the mask sets the reason to null, which means a counted, retryable failure.
        if ((i & 4) != 0) {
            reconnectReason = null;
        }

        reconnectingState.onConnectionFailed3(connectionStateHost, sendbirdException, reconnectReason);
    }

    public static final void onReconnectTaskFailed(ReconnectingState state, ConnectionStateHost context, SendbirdException e, ReconnectingState.ReconnectReason stopRetry) {
        // Entry point used by ReconnectTask when its connect call throws.
        state.onConnectionFailed3(context, e, stopRetry);
    }

    public final void notifyFailure(final ConnectionStateHost context, final SendbirdException e, boolean stopRetry) {
        // The host's connect handler goes to the flush only when the host is reconnecting,
        // isRetryableError is false for e.a(), and stopRetry is false; in every other case the
        // flush gets null and the error alone.
        if (context.isReconnecting() && !ErrorCodeUtils.isRetryableError(e.a()) && !stopRetry) {
            ConnectHandlerFlusher.flushConnectHandlers(this.pendingHandlers, context, context.getConnectHandler(), e);
        } else {
            ConnectHandlerFlusher.flushConnectHandlers(this.pendingHandlers, context, null, e);
        }
    }
    @Override
    public String toString() {
        return getKey() + "(lazyCallNotAllowed=" + this.lazyCallNotAllowed + ",callReconnectionStated=" + this.callReconnectionStarted + ')';
    }

    public final void scheduleReconnect(final ConnectionStateHost context) {
        // The delay comes from the retry policy for the current count and goes to Timer.schedule
        // as milliseconds, dropping any fraction; for example, 1500.7 becomes 1500.
        final float delay = context.getRetryPolicy().getDelayFor(this.retryCount);
        Logger4.debug("tryReconnect delay: " + delay);
        Timer timer = this.reconnectTimer;
        if (timer != null) {
            // Cancelling the old Timer first keeps at most one ReconnectTask pending from this
            // state.
            timer.cancel();
        }
        // Each call creates a new Timer, with its own background thread, and ReconnectTask runs on
        // that thread.
        Timer timer2 = new Timer();
        this.reconnectTimer = timer2;
        timer2.schedule(new ReconnectTask(delay,context,this), (long) delay);
    }
}
