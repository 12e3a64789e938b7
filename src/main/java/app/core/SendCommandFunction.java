/*
 * Function reference bound to a WebSocketClientImpl and handed to HeartbeatManager so it can send
 * commands. invoke casts its argument to SendSbCommand, calls the client's send3 (whose exceptions
 * propagate) and returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

public final class SendCommandFunction extends FunctionReferenceImpl implements Function1 {
    public SendCommandFunction(WebSocketClientImpl client) {
        super(1, client, WebSocketClientImpl.class, "send", "send(Lcom/sendbird/android/auth/network/commands/ws/SendSBCommand;)V", 0);
    }

    public final void sendCommand(SendSbCommand p0) {
        ((WebSocketClientImpl) this.receiver).send3(p0);
    }

    @Override
    public Object invoke(Object obj) {
        sendCommand((SendSbCommand) obj);
        return Unit.INSTANCE;
    }
}
