/*
 * Builds a new ContextWrapper2 on every call. It gets the Context it wraps from the Koin scope it
 * is invoked with.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class ContextServiceFactory2 implements Function2 {

    public final Object create(Scope scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        Object resource;
        // With no qualifier and no parameters, this fetches the scope's plain Context binding;
        // Koin throws if none is defined.
        resource = scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new ContextWrapper2((Context)resource);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Koin invokes this generic two-argument entry; it casts both arguments and delegates to
        // create.
        return this.create((Scope)arg1, (ParametersHolder)arg2);
    }
}
