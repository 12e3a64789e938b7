package app.core;

import app.core.W11;

public class FunctionAdapter2 implements UnaryCallback {
    public final W11 delegate;

    public FunctionAdapter2(W11 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to W11, so an argument of any other type throws ClassCastException.
        return FragmentPackageProvider.matchesFqName(this.delegate, (W11) obj);
    }
}
