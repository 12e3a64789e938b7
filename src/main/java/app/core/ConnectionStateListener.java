/*
 * Declares the callbacks a connection state receives, each with the ConnectionStateHost it occurs
 * in. They cover lifecycle, foreground and background moves, network changes, WebSocket open,
 * close and failure, session refresh and errors, dispatch and timeout, and connect, disconnect and
 * reconnect requests. The nested ConnectionListenerDefaults holds static fallbacks that take the
 * listener as $this. Each event fallback checks its required parameters and writes one log line
 * prefixed with the listener's key, with no other effect.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives connection events together with the {@link ConnectionStateHost} they happened in.
 */
public interface ConnectionStateListener {
    /**
     * Name shown in this listener's log lines.
     */
    String getKey();

    void onCreate(ConnectionStateHost context);

    void onDestroy(ConnectionStateHost context);

    void onEnterBackground(ConnectionStateHost context);

    void onWebSocketClosed(ConnectionStateHost context, int code);

    void disconnect(ConnectionStateHost context, DisconnectReason reason, Function0 handler);

    void onEnterForeground(ConnectionStateHost context);

    void onWebSocketOpened(ConnectionStateHost context, ResolvedAddress address);

    void onNetworkConnected(ConnectionStateHost context, boolean isActive);

    void onWebSocketFailed(ConnectionStateHost context, ResolvedAddress address, SendbirdException e);

    void connect(ConnectionStateHost context, Function2 handler);

    void onNetworkDisconnected(ConnectionStateHost context);

    void onLogiReceived(ConnectionStateHost context, EventPayload command);

    void onSessionRefreshed(ConnectionStateHost context);

    void onStateDispatched(ConnectionStateHost context);

    void onStateTimedOut(ConnectionStateHost context);

    void reconnect(ConnectionStateHost context, boolean fromPublic);

    void onSessionError(ConnectionStateHost context, SendbirdException e);

    /**
     * Default implementations, which only log the event.
     */
    abstract class ConnectionListenerDefaults {
        /**
         * Uses the runtime class, so a subclass reports its own simple name rather than the
         * interface's name.
         */
        public static String simpleName(final ConnectionStateListener $this) {
            String simpleName = $this.getClass().getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
            return simpleName;
        }

        /**
         * Callers pass the listener itself as $this, and the log prefix comes from its getKey; a
         * null context throws before anything is logged.
         */
        public static void onCreate(final ConnectionStateListener $this, final ConnectionStateHost context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] onCreate()");
        }

        /**
         * Only records fromPublic in the log; this fallback does not start a reconnect.
         */
        public static void reconnect(final ConnectionStateListener $this, final ConnectionStateHost context, final boolean fromPublic) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] reconnect(fromPublic: " + fromPublic + ")");
        }

        public static void onDestroy(final ConnectionStateListener $this, final ConnectionStateHost context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] onDestroy()");
        }

        public static void onEnterBackground(final ConnectionStateListener $this, final ConnectionStateHost context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] onEnterBackground()");
        }

        public static void onEnterForeground(final ConnectionStateListener $this, final ConnectionStateHost context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] onEnterForeground()");
        }

        /**
         * Both context and command must be non-null; command appears in the log through its
         * toString.
         */
        public static void onLogiReceived(final ConnectionStateListener $this, final ConnectionStateHost context, EventPayload command) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(command, "command");
            Logger4.log("[" + $this.getKey() + "] onLogiReceived(): " + command);
        }

        /**
         * isActive is only written into the log line; no state changes.
         */
        public static void onNetworkConnected(final ConnectionStateListener $this, final ConnectionStateHost context, final boolean isActive) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] onNetworkConnected(isActive: " + isActive + ")");
        }

        public static void onNetworkDisconnected(final ConnectionStateListener $this, final ConnectionStateHost context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] onNetworkDisconnected()");
        }

        /**
         * e must be non-null, and its toString is what appears in the log.
         */
        public static void onSessionError(final ConnectionStateListener $this, final ConnectionStateHost context, final SendbirdException e) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(e, "e");
            Logger4.log("[" + $this.getKey() + "] onSessionError(e: " + e + ")");
        }

        public static void onSessionRefreshed(final ConnectionStateListener $this, final ConnectionStateHost context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] onSessionRefreshed()");
        }

        public static void onStateDispatched(final ConnectionStateListener $this, final ConnectionStateHost context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] onStateDispatched()");
        }

        public static void onStateTimedOut(final ConnectionStateListener $this, final ConnectionStateHost context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] onStateTimedOut()");
        }

        /**
         * The close code is logged as a plain number and not interpreted.
         */
        public static void onWebSocketClosed(final ConnectionStateListener $this, final ConnectionStateHost context, final int code) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] onWebSocketClosed(code: " + code + ")");
        }

        /**
         * address is neither checked for null nor logged; only e appears in the message.
         */
        public static void onWebSocketFailed(final ConnectionStateListener $this, final ConnectionStateHost context, final ResolvedAddress address, final SendbirdException e) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(e, "e");
            Logger4.log("[" + $this.getKey() + "] onWebSocketFailed(e: " + e + ")");
        }

        /**
         * address is accepted but unused, so the line carries only the key.
         */
        public static void onWebSocketOpened(final ConnectionStateListener $this, final ConnectionStateHost context, final ResolvedAddress address) {
            Intrinsics.checkNotNullParameter(context, "context");
            Logger4.log("[" + $this.getKey() + "] onWebSocketOpened()");
        }

        /**
         * handler must be non-null, but this fallback does not invoke it; it only logs the call.
         */
        public static void connect(final ConnectionStateListener $this, final ConnectionStateHost context, final Function2 handler) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(handler, "handler");
            Logger4.log("[" + $this.getKey() + "] connect()");
        }
    }
}
