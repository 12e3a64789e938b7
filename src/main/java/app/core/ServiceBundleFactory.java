/*
 * Koin factory callback that resolves AppControllers, HasCoroutineContext and ChannelApi on every
 * request and combines them into a new ServiceBundle.
 */
package app.core;

public final class ServiceBundleFactory implements Function2 {

    public final Object create(Scope2 scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        Object resource;
        Object resource2;
        // AppControllers is a single, so each new bundle shares the same controllers while the
        // bundle itself is rebuilt per request.
        resource = scope2.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null);
        resource2 = scope2.get(Reflection.getOrCreateKotlinClass(HasCoroutineContext.class), null, null);
        // ChannelApi is resolved last, inline as the third constructor argument; if it is not
        // declared, the AppControllers and context lookups have already run.
        return new ServiceBundle((AppControllers)resource, (HasCoroutineContext)resource2, (ChannelApi)scope2.get(Reflection.getOrCreateKotlinClass(ChannelApi.class), null, null));
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        return this.create((Scope2)arg1, (ParametersHolder)arg2);
    }
}
