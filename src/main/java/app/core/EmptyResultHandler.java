package app.core;

/**
 * Used when no pages remain. The callback gets an empty list and no error, so reaching the end is
 * not a failure.
 */
public final class EmptyResultHandler extends LambdaBase implements UnaryCallback {
    public static final EmptyResultHandler instance = new EmptyResultHandler();

    public EmptyResultHandler() {
        super(1);
    }

    public final void reportEmpty(ChannelListCallback it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onResult(EmptyLists.emptyList(), null);
    }

    @Override
    public Object invoke(Object callback) {
        reportEmpty((ChannelListCallback) callback);
        return Unit.INSTANCE;
    }
}
