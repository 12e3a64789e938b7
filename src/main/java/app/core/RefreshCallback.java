package app.core;

/**
 * Success callback for fetchParticipantCount. It reports a null error.
 */
public final class RefreshCallback extends LambdaBase implements UnaryCallback {
    public static final RefreshCallback INSTANCE = new RefreshCallback();

    public RefreshCallback() {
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
