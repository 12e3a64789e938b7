/*
 * Koin single callback: invoke casts its two arguments and delegates to create, which resolves
 * both dependencies from the scope and passes them in that order to the CacheService constructor.
 * Registered as a single, it runs once per root scope.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the single CacheService from the coroutine context and AppForegroundState. Both must be
 * resolvable when it is first requested.
 */
public final class CacheServiceFactory implements Function2 {

    /**
     * The parameters holder is checked for null but otherwise unused; the constructor arguments
     * come only from the scope.
     */
    public final Object create(Scope scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        Object resource;
        Object resource2;
        // Looked up by the CoroutineScope type, so whatever a loaded module binds to
        // CoroutineScope is the scope CacheService receives.
        resource = scope2.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
        resource2 = scope2.get(Reflection.getOrCreateKotlinClass(AppForegroundState.class), null, null);
        return new CacheService((CoroutineScope)resource, (AppForegroundState)resource2);
    }

    /**
     * Casts its arguments to Scope and ParametersHolder, so a value of another type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object arg1, Object arg2) {
        return this.create((Scope)arg1, (ParametersHolder)arg2);
    }
}
