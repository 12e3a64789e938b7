package app.core;

public final class BuilderLambda extends LambdaBase implements Function0 {
    public final UnaryCallback configure;

    public BuilderLambda(UnaryCallback configure) {
        super(0);
        this.configure = configure;
    }

    @Override
    public final MapState invoke() {
        // A fresh MapState on every call, configured by the callback before it is returned.
        MapState state = new MapState();
        this.configure.invoke(state);
        return state;
    }
}
