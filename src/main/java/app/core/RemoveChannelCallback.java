package app.core;

/**
 * Success callback for leaveChannel. A null error tells the listener the leave went through.
 */
public final class RemoveChannelCallback extends LambdaBase implements UnaryCallback {
    public static final RemoveChannelCallback INSTANCE = new RemoveChannelCallback();

    public RemoveChannelCallback() {
        super(1);
    }

    public final void invokeCallback(ErrorListener it) {
        it.onError(null);
    }

    @Override
    public Object invoke(Object obj) {
        invokeCallback((ErrorListener) obj);
        return Unit.INSTANCE;
    }
}
