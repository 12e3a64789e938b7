package app.core;

/**
 * Takes no dependencies. The single EventBusHolder it makes is shared by every consumer.
 */
public final class SimpleStateFactory implements Function2 {

    public final Object create(Scope2 scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        return new EventBusHolder();
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        return this.create((Scope2)arg1, (ParametersHolder)arg2);
    }
}
