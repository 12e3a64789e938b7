package app.core;

/**
 * Success callback for unmuteUser. It reports a null error.
 */
public final class UnmuteCallback extends LambdaBase implements UnaryCallback {
    public static final UnmuteCallback INSTANCE = new UnmuteCallback();

    public UnmuteCallback() {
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
