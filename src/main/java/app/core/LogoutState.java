/*
 * Acts as the logging-out state of a connection state machine, one ConnectionStateListener among
 * the states a ConnectionStateHost switches between. Entering it through onCreate2 tells the host
 * to start logging out, and onComplete resets the connection and moves the host to LoggedOutState.
 * A disconnect request in this state does nothing beyond running the given handler through the
 * host. Every other callback only forwards to ConnectionListenerDefaults, and equality and hashing
 * depend on the logout reason alone.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public final class LogoutState implements ConnectionStateListener {
    /**
     * Used by equals and hashCode, so two states with the same reason are equal.
     */
    public final LogoutReason reason;

    public LogoutState(LogoutReason reason) {
        super();
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }

    @Override
    public String getKey() {
        // The key comes from the defaults and prefixes the debug line written in disconnect3.
        return ConnectionStateListener.ConnectionListenerDefaults.getKey(this);
    }

    @Override
    public void onOpen(ConnectionStateHost context) {
        ConnectionStateListener.ConnectionListenerDefaults.onOpen(this, context);
    }

    @Override
    public void onCreate2(ConnectionStateHost context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The default handling runs first, and only then does the host start the logout.
        ConnectionStateListener.ConnectionListenerDefaults.onCreate2(this, context);
        context.startLogout();
    }

    @Override
    public void onDestroy2(ConnectionStateHost context) {
        ConnectionStateListener.ConnectionListenerDefaults.onDestroy2(this, context);
    }

    @Override
    public void onBackgroundEntered(ConnectionStateHost context, int value) {
        ConnectionStateListener.ConnectionListenerDefaults.onBackgroundEntered(this, context, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof LogoutState)) {
            return false;
        } else {
            final LogoutState other = (LogoutState)obj;
            return this.reason == other.reason;
        }
    }

    @Override
    public void disconnect3(ConnectionStateHost context, LogoutReason logoutReason, Action handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logoutReason, "logoutReason");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Logger4.debug("[" + this.getKey() + "] disconnect(reason: " + logoutReason + ", handler: " + handler + ")");
        // The handler is wrapped in Callback2 so it runs as an Action whose result is Unit; no
        // second logout is started.
        context.runHandler(new Callback2(handler));
    }

    @Override
    public void onFinish(ConnectionStateHost context) {
        ConnectionStateListener.ConnectionListenerDefaults.onFinish(this, context);
    }

    @Override
    public void onAction(ConnectionStateHost context, ResolvedAddress address) {
        ConnectionStateListener.ConnectionListenerDefaults.onAction(this, context, address);
    }

    @Override
    public int hashCode() {
        // Matches equals, since equal reasons give equal hash codes; reason cannot be null because
        // the constructor rejects it.
        return this.reason.hashCode();
    }

    @Override
    public void onToggle(ConnectionStateHost context, boolean enabled) {
        ConnectionStateListener.ConnectionListenerDefaults.onToggle(this, context, enabled);
    }

    @Override
    public void onFailure(ConnectionStateHost context, ResolvedAddress address, SendbirdException e) {
        ConnectionStateListener.ConnectionListenerDefaults.onFailure(this, context, address, e);
    }

    @Override
    public void onUpdate(ConnectionStateHost context, Function2 callback) {
        ConnectionStateListener.ConnectionListenerDefaults.onUpdate(this, context, callback);
    }

    @Override
    public void onResume(ConnectionStateHost context) {
        ConnectionStateListener.ConnectionListenerDefaults.onResume(this, context);
    }

    @Override
    public void onReady(ConnectionStateHost context, EventPayload payload) {
        ConnectionStateListener.ConnectionListenerDefaults.onReady(this, context, payload);
    }

    @Override
    public void onComplete(ConnectionStateHost context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionStateListener.ConnectionListenerDefaults.onComplete(this, context);
        // The connection is reset before the state change, so LoggedOutState is entered only after
        // the reset was requested.
        context.resetConnection();
        context.changeState(LoggedOutState.INSTANCE);
    }

    @Override
    public void onPause(ConnectionStateHost context) {
        ConnectionStateListener.ConnectionListenerDefaults.onPause(this, context);
    }

    @Override
    public void onDetach(ConnectionStateHost context) {
        ConnectionStateListener.ConnectionListenerDefaults.onDetach(this, context);
    }

    @Override
    public void onRefresh(ConnectionStateHost context, boolean enabled) {
        ConnectionStateListener.ConnectionListenerDefaults.onRefresh(this, context, enabled);
    }

    @Override
    public void onException(ConnectionStateHost context, SendbirdException e) {
        ConnectionStateListener.ConnectionListenerDefaults.onException(this, context, e);
    }

    public final LogoutReason getReason() {
        return this.reason;
    }

    @Override
    public String toString() {
        return "LogoutState(reason=" + this.reason + ")";
    }
}
