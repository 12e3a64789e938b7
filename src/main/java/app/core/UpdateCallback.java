/*
 * Adapts a two-argument function that takes a channel and an error into a delivery to an optional
 * ChannelCallback, through an UpdateCallbackNotifier.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public final class UpdateCallback extends LambdaBase implements Function2 {

    public UpdateCallback(ChannelCallback callback) {
        // Arity 2 matches invoke's two parameters.
        super(2);
        this.callback = callback;
    }

    public final void handle(GroupChannel channel, SendbirdException error) {
        // Neither argument is null-checked, so a null channel or a null error reaches the notifier
        // as it is.
        FileUtils2.runIfNotNull(callback, new UpdateCallbackNotifier(channel, error));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        handle((GroupChannel) p1, (SendbirdException) p2);
        return Unit.INSTANCE;
    }

    public final ChannelCallback callback;
}
