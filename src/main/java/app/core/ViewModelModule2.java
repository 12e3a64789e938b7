/*
 * Builds a Koin module that registers BadgeSyncController as a factory in the root scope, so each
 * resolution creates a new instance through ViewModelDefinition2.
 */
package app.core;

public abstract class ViewModelModule2 {
    /**
     * Built once when the class loads, and getModule returns this same instance every time.
     */
    public static final KoinModule appModule = KoinDsl.module(false, new UnaryCallback() {
        @Override
        public final Object invoke(Object obj) {
            return ViewModelModule2.defineModule((KoinModule) obj);
        }
    }, 1, null);

    public static final KoinModule getModule() {
        return appModule;
    }

    public static final Unit defineModule(KoinModule koinModule) {
        Intrinsics.checkNotNullParameter(koinModule, "$this$module");
        ViewModelDefinition2 viewModelDefinition = new ViewModelDefinition2();
        ScopeQualifier scopeQualifier = RootScopes.Companion.rootQualifier();
        Kind kind = Kind.Factory;
        // The null qualifier and the empty list leave the definition with no qualifier and no
        // extra bound types.
        BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(BadgeSyncController.class), null, viewModelDefinition, kind, KotlinCollections.emptyList(), null, 64, null);
        FactoryDefinition factoryDefinition = new FactoryDefinition(beanDefinition);
        koinModule.register(factoryDefinition);
        DefinitionOptions.apply(new InstanceReference(koinModule, factoryDefinition), null);
        return Unit.INSTANCE;
    }
}
