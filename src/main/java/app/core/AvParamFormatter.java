package app.core;

public final class AvParamFormatter extends LambdaBase implements UnaryCallback {
    public static final AvParamFormatter INSTANCE = new AvParamFormatter();

    public AvParamFormatter() {
        super(1);
    }

    @Override
    public final String invoke(Object it) {
        return "&av=" + it;
    }
}
