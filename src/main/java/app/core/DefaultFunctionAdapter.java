package app.core;

public final class DefaultFunctionAdapter implements ObjectFunction {

    @Override
    public Void apply(Object input) {
        // A non-String input throws ClassCastException before the default method runs.
        return applyString((String) input);
    }

    // Falls back to the interface's default implementation
    public Void applyString(String s) {
        return ObjectFunction.super.apply(s);
    }
}
