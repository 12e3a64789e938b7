/*
 * Wraps an incoming SYEV message, building an InviteParams store from the session context and the
 * parsed JSON payload; the message asks for an ack unless the store's state is channel deleted.
 */
package app.core;

public final class ChannelStatusMessage extends ReceiveCommand {
    public final InviteParams store;

    @Override
    public boolean requiresAck() {
        return store.getState() != ChannelStatus.CHANNEL_DELETED;
    }

    public final InviteParams getStore() {
        return this.store;
    }

    public ChannelStatusMessage(SessionState2 context, String payload) {
        super(MessageType.SYEV, payload, false, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.store = new InviteParams(context, getJson());
    }
}
