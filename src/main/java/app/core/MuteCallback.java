package app.core;

/**
 * Success callback for muteUser. It reports a null error.
 */
public final class MuteCallback extends LambdaBase implements UnaryCallback {
    public static final MuteCallback INSTANCE = new MuteCallback();

    public MuteCallback() {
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
