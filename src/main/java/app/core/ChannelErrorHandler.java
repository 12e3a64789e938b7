/*
 * Holds a channel and an error and, when invoked with an OpenChannelResultListener, passes both to
 * onResult. GetChannelTask and OpenChannel.getChannel3 set either the channel or the error and
 * leave the other null.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public final class ChannelErrorHandler extends LambdaBase implements UnaryCallback {
    public final OpenChannel channel;
    public final SendbirdException error;

    public ChannelErrorHandler(OpenChannel channel, SendbirdException error) {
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
