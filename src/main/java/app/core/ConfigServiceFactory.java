/*
 * Koin single callback that resolves AppControllers and then Clock from the scope and combines
 * them into one AttendeeController.
 */
package app.core;

public final class ConfigServiceFactory implements Function2 {

    public final Object create(Scope2 scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        Object resource;
        // AppControllers is resolved first, so building AttendeeController also triggers creation
        // of the AppControllers single and all of its own dependencies if they do not exist yet.
        resource = scope2.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null);
        return new AttendeeController((AppControllers)resource, (Clock)scope2.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null));
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        return this.create((Scope2)arg1, (ParametersHolder)arg2);
    }
}
