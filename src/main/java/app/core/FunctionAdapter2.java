/*
 * Wraps a W11 as a Kotlin one-argument function. invoke casts its argument to W11 and returns
 * FragmentPackageProvider.matchesFqName(delegate, argument).
 */
package app.core;

import app.core.W11;
import kotlin.jvm.functions.Function1;

public class FunctionAdapter2 implements Function1 {
    public final W11 delegate;

    public FunctionAdapter2(W11 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object obj) {
        return FragmentPackageProvider.matchesFqName(this.delegate, (W11) obj);
    }
}
