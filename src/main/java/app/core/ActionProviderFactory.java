/*
 * Koin factory callback: each invoke resolves an Action from the given scope and wraps it in a new
 * LocalizedStrings, so every request gets a fresh instance.
 */
package app.core;

public final class ActionProviderFactory implements Function2 {

    public final Object create(Scope2 scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        Object resource;
        resource = scope2.get(Reflection.getOrCreateKotlinClass(Action.class), null, null);
        return new LocalizedStrings((Action)resource);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        return this.create((Scope2)arg1, (ParametersHolder)arg2);
    }

}
