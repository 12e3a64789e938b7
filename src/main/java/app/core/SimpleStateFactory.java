/*
 * Koin single callback that creates one EventBusHolder, with no dependencies from the scope or
 * parameters.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SimpleStateFactory implements Function2 {

    /**
     * The scope and parameters are only null-checked; the holder is built from its no-argument
     * constructor.
     */
    public final Object create(Scope scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        return new EventBusHolder();
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        return this.create((Scope)arg1, (ParametersHolder)arg2);
    }
}
