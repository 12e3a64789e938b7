package app.core;

/**
 * Shared stateless instance that calls a listener with null, used to report a successful changelog
 * with no error.
 */
public final class NullInvoker extends LambdaBase implements UnaryCallback {
    public static final NullInvoker instance = new NullInvoker();

    public NullInvoker() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        invoke((UnaryCallback) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(UnaryCallback it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.invoke(null);
    }
}
