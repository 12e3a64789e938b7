package app.core;

import app.core.pp1;

public abstract class DelegatingListener extends ChannelEventAdapter2 implements BroadcastScope {
    public final BroadcastScope delegate;

    public DelegatingListener(BroadcastScope nextBroadcastScope) {
        this.delegate = nextBroadcastScope;
    }

    @Override
    public void
    onUpsertResult(UpsertResult upsertResult) {
        pp1.l(upsertResult, "upsertResult");
        BroadcastScope nextBroadcastScope = this.delegate;
        if (nextBroadcastScope != null) {
            nextBroadcastScope.onUpsertResult(upsertResult);
        }
    }

    @Override
    public void
    onChannelChanged(Channel channel) {
        pp1.l(channel, "channel");
        BroadcastScope nextBroadcastScope = this.delegate;
        if (nextBroadcastScope != null) {
            nextBroadcastScope.onChannelChanged(channel);
        }
    }

    @Override
    public void
    onMessageReceived2(Channel channel, BaseMessage3 baseMessage) {
        pp1.l(channel, "channel");
        pp1.l(baseMessage, "message");
        BroadcastScope nextBroadcastScope = this.delegate;
        if (nextBroadcastScope != null) {
            nextBroadcastScope.onMessageReceived2(channel, baseMessage);
        }
    }

    @Override
    public void
    onMessageSent(BaseMessage3 baseMessage) {
        pp1.l(baseMessage, "message");
        BroadcastScope nextBroadcastScope = this.delegate;
        if (nextBroadcastScope != null) {
            nextBroadcastScope.onMessageSent(baseMessage);
        }
    }

    @Override
    public void
    onMessageCanceled(BaseMessage3 baseMessage) {
        pp1.l(baseMessage, "canceledMessage");
        BroadcastScope nextBroadcastScope = this.delegate;
        if (nextBroadcastScope != null) {
            nextBroadcastScope.onMessageCanceled(baseMessage);
        }
    }
}
