package app.core;

/**
 * Success result used by onBanMemberResponse: the handler's onError receives null.
 */
public final class LeaveSuccess extends LambdaBase implements UnaryCallback {

    /** A reusable singleton. */
    public static final LeaveSuccess INSTANCE = new LeaveSuccess();

    public LeaveSuccess() {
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
