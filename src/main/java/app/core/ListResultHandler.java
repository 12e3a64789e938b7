package app.core;

import java.util.List;

/**
 * Delivers a fetched page with no error. The list is handed on as it was given to the constructor.
 */
public final class ListResultHandler extends LambdaBase implements UnaryCallback {
    public final List list;

    public ListResultHandler(List list) {
        super(1);
        this.list = list;
    }

    public final void deliverList(ChannelListCallback it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onResult(this.list, null);
    }

    @Override
    public Object invoke(Object callback) {
        deliverList((ChannelListCallback) callback);
        return Unit.INSTANCE;
    }
}
