package app.core;

// Resolves AppConfig from the root scope of the dependency container.
public final class ConfigLoader implements NoArgFunction {
    public final InjectionComponent koinComponent;
    public final Qualifier2 qualifier;
    public final NoArgFunction parameters;

    public ConfigLoader(InjectionComponent component, Qualifier2 qualifier, NoArgFunction parameters) {
        this.koinComponent = component;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        InjectionComponent component = this.koinComponent;
        Qualifier2 qualifier = this.qualifier;
        NoArgFunction parameters = this.parameters;
        // Always looks in the root scope; qualifier and parameters are passed through as given,
        // and FeatureConfig passes null for both.
        return component.getKoin().getScopeRegistry().getRootScope().get(TypeReflection.classOf(AppConfig.class), qualifier, parameters);
    }
}
