package app.core;

/**
 * Success result for setPushTriggerOption: the handler's onError receives null.
 */
public final class PushTriggerOptionSuccess extends LambdaBase implements UnaryCallback {

    /** A reusable singleton. */
    public static final PushTriggerOptionSuccess INSTANCE = new PushTriggerOptionSuccess();

    public PushTriggerOptionSuccess() {
        super(1);
    }

    public final void handle(ErrorListener handler) {
        Intrinsics.checkNotNullParameter(handler, "it");
        handler.onError(null);
    }

    @Override
    public Object invoke(Object p1) {
        handle((ErrorListener) p1);
        return Unit.INSTANCE;
    }
}
