/*
 * Forwards channel and message events to an optional next BroadcastScope, forming a chain of
 * listeners. Each override first rejects null arguments through Kotlin parameter checks. It then
 * passes the same arguments on unchanged if a delegate exists and does nothing otherwise. A
 * subclass can override a callback and call super to keep forwarding.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class DelegatingListener extends ChannelEventAdapter2 implements BroadcastScope {
    /**
     * May be null, in which case every callback does nothing after its null checks.
     */
    public final BroadcastScope delegate;

    public DelegatingListener(BroadcastScope nextBroadcastScope) {
        this.delegate = nextBroadcastScope;
    }

    @Override
    public void
    onUpsertResult(UpsertResult upsertResult) {
        // A null argument throws before the delegate is reached, and the error names the
        // parameter, here upsertResult.
        Intrinsics.checkNotNullParameter(upsertResult, "upsertResult");
        BroadcastScope nextBroadcastScope = this.delegate;
        if (nextBroadcastScope != null) {
            nextBroadcastScope.onUpsertResult(upsertResult);
        }
    }

    @Override
    public void
    onChannelChanged(Channel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        BroadcastScope nextBroadcastScope = this.delegate;
        if (nextBroadcastScope != null) {
            nextBroadcastScope.onChannelChanged(channel);
        }
    }

    @Override
    public void
    onMessageReceived2(Channel channel, BaseMessage3 baseMessage) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(baseMessage, "message");
        BroadcastScope nextBroadcastScope = this.delegate;
        if (nextBroadcastScope != null) {
            nextBroadcastScope.onMessageReceived2(channel, baseMessage);
        }
    }

    @Override
    public void
    onMessageSent(BaseMessage3 baseMessage) {
        Intrinsics.checkNotNullParameter(baseMessage, "message");
        BroadcastScope nextBroadcastScope = this.delegate;
        if (nextBroadcastScope != null) {
            nextBroadcastScope.onMessageSent(baseMessage);
        }
    }

    @Override
    public void
    onMessageCanceled(BaseMessage3 baseMessage) {
        // The name reported on null is canceledMessage, not message as in the other callbacks.
        Intrinsics.checkNotNullParameter(baseMessage, "canceledMessage");
        BroadcastScope nextBroadcastScope = this.delegate;
        if (nextBroadcastScope != null) {
            nextBroadcastScope.onMessageCanceled(baseMessage);
        }
    }
}
