/*
 * Timer task that makes one reconnect attempt for a ReconnectingState: it copies the session key
 * into the tracker, then asks the host to connect.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.TimerTask;

public final class ReconnectTask extends TimerTask {
    public final float delay;
    public final ConnectionStateHost context;
    public final ReconnectingState state;

    public ReconnectTask(float delay2, ConnectionStateHost context2, ReconnectingState state2) {
        this.delay = delay2;
        this.context = context2;
        this.state = state2;
    }

    @Override
    public void run() {
        try {
            // The logged delay is the value the scheduler passed to Timer.schedule as
            // milliseconds.
            Logger4.debug("scheduled tryReconnect after " + this.delay + " ms");
            String sessionKey = this.context.getSession().getSessionKey();
            this.context.getTracker().setSessionKey(sessionKey);
            this.context.connect();
        } catch (SendbirdException e) {
            // A SendbirdException from connect ends retrying, because NoRetry sends the failure
            // path straight to a disconnected state.
            ReconnectingState.onReconnectTaskFailed(this.state, this.context, e, ReconnectingState.ReconnectReason.NoRetry.INSTANCE);
        }
    }
}
