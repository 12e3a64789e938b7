/*
 * Creates an UpcomingEventRepository from the DaoProvider resolved in the given scope. invoke
 * casts its untyped arguments and delegates to create, leaving the parameters holder unused.
 */
package app.core;

public final class UpcomingEventRepositoryFactory implements Function2 {

    public final Object create(Scope2 $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        DaoProvider provider = (DaoProvider) $this$factory.get(Reflection.getOrCreateKotlinClass(DaoProvider.class), null, null);
        return new UpcomingEventRepository(provider);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return create((Scope2) scope, (ParametersHolder) params);
    }
}
