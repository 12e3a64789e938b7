/*
 * Dependency-injection factory that builds a new ModuleServiceImpl on each call from the Bounds
 * and ServiceConfig resolved in the calling scope. invoke() is the untyped Function2 entry point;
 * it casts both arguments and delegates to create().
 */
package app.core;

public final class ModuleServiceFactory implements Function2 {

    public final Object create(Scope2 scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new ModuleServiceImpl((Bounds) scope2.get(Reflection.getOrCreateKotlinClass(Bounds.class), null, null), (ServiceConfig) scope2.get(Reflection.getOrCreateKotlinClass(ServiceConfig.class), null, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope2) obj, (ParametersHolder) obj2);
    }
}
