/*
 * Answers a page request made while another load is running: it logs a warning and passes a
 * SendbirdQueryInProgressException with a null list to the ChannelListCallback.
 */
package app.core;

import com.sendbird.android.exception.SendbirdQueryInProgressException;

public final class QueryInProgressHandler extends LambdaBase implements UnaryCallback {
    public static final QueryInProgressHandler instance = new QueryInProgressHandler();

    public QueryInProgressHandler() {
        super(1);
    }

    public final void reportError(ChannelListCallback it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A new exception is built on each call, so every rejected caller receives its own
        // instance.
        SendbirdQueryInProgressException error = new SendbirdQueryInProgressException(null, 1, null);
        Logger5.warn(error.getMessage());
        Unit unit = Unit.INSTANCE;
        it.onResult(null, error);
    }

    @Override
    public Object invoke(Object callback) {
        reportError((ChannelListCallback) callback);
        return Unit.INSTANCE;
    }
}
