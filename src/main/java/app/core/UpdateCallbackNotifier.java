/*
 * Stores a channel and an error and forwards both to ChannelCallback.onResult when invoked as a
 * one-argument function. UpdateCallback builds one for each result it receives.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateCallbackNotifier extends Lambda implements Function1 {

    /**
     * Both values are kept exactly as UpdateCallback received them, including nulls.
     */
    public UpdateCallbackNotifier(GroupChannel channel, SendbirdException error) {
        super(1);
        this.channel = channel;
        this.error = error;
    }

    public final void handle(ChannelCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "it");
        // Only the callback is null-checked; the channel and error go to onResult unchanged in
        // this order.
        callback.onResult(channel, error);
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a ChannelCallback throws ClassCastException here.
        handle((ChannelCallback) p1);
        return Unit.INSTANCE;
    }

    public final GroupChannel channel;
    public final SendbirdException error;
}
