/*
 * Relays channel and message events to an optional BroadcastScope delegate. Each override checks
 * its arguments with Intrinsics.checkNotNullParameter, then passes the same arguments on when a
 * delegate exists and does nothing when it is null. Subclasses inherit this forwarding and can
 * override single events.
 */
package app.core;

public abstract class ForwardingChannelHandler extends ChannelEventAdapter3 implements BroadcastScope {

    /**
     * May be null, which turns every forwarding method into a no-op; each method copies it into a
     * local before the null check.
     */
    public final BroadcastScope delegate;

    public ForwardingChannelHandler(BroadcastScope delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onChannelChanged(ChatChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        BroadcastScope delegate = this.delegate;

        if (delegate != null)
            delegate.onChannelChanged(channel);
    }

    @Override
    public void onMessageChanged(ChatChannel channel, BaseMessage3 message) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(message, "message");
        BroadcastScope delegate = this.delegate;

        if (delegate != null)
            delegate.onMessageChanged(channel, message);
    }

    @Override
    public void onMessageSent(BaseMessage3 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        BroadcastScope delegate = this.delegate;

        if (delegate != null)
            delegate.onMessageSent(message);
    }

    @Override
    public void onMessageCanceled(BaseMessage3 canceledMessage) {
        Intrinsics.checkNotNullParameter(canceledMessage, "canceledMessage");
        BroadcastScope delegate = this.delegate;

        if (delegate != null)
            delegate.onMessageCanceled(canceledMessage);
    }

    /**
     * Not forwarded: after the argument check this handler ignores timestamp updates, even when a
     * delegate is set.
     */
    public void onTimestampUpdated(ChatChannel channel, long timestamp) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    @Override
    public void onUpsertResult(UpsertResult upsertResult) {
        Intrinsics.checkNotNullParameter(upsertResult, "upsertResult");
        BroadcastScope delegate = this.delegate;

        if (delegate != null)
            delegate.onUpsertResult(upsertResult);
    }
}
