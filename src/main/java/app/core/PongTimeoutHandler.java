/*
 * Callback given to the heartbeat manager that turns a pong timeout into a failure event for the
 * current socket. handlePongTimeout looks up the current socket's id in the client's socketIds,
 * and if there is no socket or no id it only logs. Otherwise the client dispatches a failure with
 * four things: that id, a reconnect flag that is true unless disconnect() was called, no resolved
 * address, and a SendbirdPongTimedOutException wrapping the cause.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdPongTimedOutException;

import okhttp3.WebSocket;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PongTimeoutHandler extends Lambda implements Function1 {
    public final WebSocketClientImpl client;

    public PongTimeoutHandler(WebSocketClientImpl client) {
        super(1);
        this.client = client;
    }

    public final void handlePongTimeout(SendbirdException e) {
        String webSocketId = null;

        final WebSocket socket = client.getCurrentSocket();
        if (socket != null) {
            webSocketId = client.socketIds.get(socket);
        }

        if (webSocketId == null) {
            Logger4.debug(
                    "onPongTimedOut(webSocket: "+ client.getCurrentSocket() +"). Cannot find the webSocket ID.");
            return;
        }

        boolean disconnectCalled = !client.disconnectCalled.get();
        client.dispatchFailure(webSocketId, disconnectCalled, null,
                new SendbirdPongTimedOutException("Server is unreachable because pong timed out by " + e, e));
    }

    @Override
    public Object invoke(Object obj) {
        handlePongTimeout((SendbirdException) obj);
        return Unit.INSTANCE;
    }
}
