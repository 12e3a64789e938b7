/*
 * Holds a channel and an error and, when invoked with an OpenChannelResultListener, passes both to
 * onResult. ChannelCreateCallback builds it with either the upserted channel or the request's
 * error and leaves the other null.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public final class ChannelResultHandler extends LambdaBase implements UnaryCallback {
    public final OpenChannel channel;
    public final SendbirdException error;

    public ChannelResultHandler(OpenChannel channel, SendbirdException error) {
        super(1);
        this.channel = channel;
        this.error = error;
    }

    public final void deliver(OpenChannelResultListener it) {
        it.onResult(channel, error);
    }

    @Override
    public Object invoke(Object obj) {
        deliver((OpenChannelResultListener) obj);
        return Unit.INSTANCE;
    }
}
