/*
 * Koin single callback that gathers seven dependencies from the scope and constructs the
 * AppControllers from them. The lookups run in order: Engine, CoroutineScope,
 * FrontCoroutinesParams, ComposeResourceProvider, EventBusHolder, AnalyticsLogger, CacheService.
 * Any lookup that cannot be satisfied throws, and nothing is built.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CoreServiceFactory implements Function2 {

    public final Object create(Scope scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        Object resource;
        Object resource2;
        Object resource3;
        Object resource4;
        Object resource5;
        Object resource6;
        // Each get returns the scope's existing single where one is declared, so Engine,
        // EventBusHolder and CacheService are shared with every other consumer.
        resource = scope2.get(Reflection.getOrCreateKotlinClass(Engine.class), null, null);
        resource2 = scope2.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
        resource3 = scope2.get(Reflection.getOrCreateKotlinClass(FrontCoroutinesParams.class), null, null);
        // The ComposeResourceProvider obtained here may itself need an Action; the Action factory
        // defers its own AppControllers lookup, so this lookup does not recurse into
        // AppControllers.
        resource4 = scope2.get(Reflection.getOrCreateKotlinClass(ComposeResourceProvider.class), null, null);
        resource5 = scope2.get(Reflection.getOrCreateKotlinClass(EventBusHolder.class), null, null);
        resource6 = scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null);
        // The constructor argument order must match AppControllers exactly; CacheService, the
        // seventh, is resolved inline as the last lookup.
        return new AppControllers((Engine)resource, (CoroutineScope)resource2, (FrontCoroutinesParams)resource3, (ComposeResourceProvider)resource4, (EventBusHolder)resource5, (AnalyticsLogger)resource6, (CacheService)scope2.get(Reflection.getOrCreateKotlinClass(CacheService.class), null, null));
    }

    /**
     * Casts its arguments to Scope and ParametersHolder before delegating; a mismatched type
     * throws ClassCastException.
     */
    @Override
    public Object invoke(Object arg1, Object arg2) {
        return this.create((Scope)arg1, (ParametersHolder)arg2);
    }
}
