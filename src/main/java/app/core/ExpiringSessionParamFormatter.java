package app.core;

public final class ExpiringSessionParamFormatter extends LambdaBase implements UnaryCallback {
    public static final ExpiringSessionParamFormatter INSTANCE = new ExpiringSessionParamFormatter();

    public ExpiringSessionParamFormatter() {
        super(1);
    }

    @Override
    public final String invoke(Object it) {
        return "&expiring_session=" + it;
    }
}
