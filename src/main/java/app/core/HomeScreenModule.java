/*
 * Declares the home screen's dependency module. createModule registers four factory definitions
 * under the root scope qualifier, for HomeViewModel, HomePromotedContentViewModel,
 * HomeCurrentEventInfoViewModel and UpcomingEventRepository. Each is produced by its own Function2
 * factory class, and all share one Factory kind and an empty list argument. The repository
 * definition is also bound to UpcomingEventDataSource.
 */
package app.core;

import java.util.List;

public abstract class HomeScreenModule {

    /**
     * The lambda given to DslKt.module calls configure, which runs createModule on the module
     * being declared.
     */
    public static final KoinModule module = DslKt.module(false, moduleDeclaration -> configure((KoinModule) moduleDeclaration), 1, null);

    public static Unit configure(KoinModule $this$module) {
        return createModule($this$module);
    }

    public static final KoinModule getModule() {
        return module;
    }

    public static final Unit createModule(KoinModule $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        Function2 value = new HomeViewModelFactory();
        KoinPlatform.RootScopeHolder rootScope = KoinPlatform.Companion;
        Qualifier qualifier = rootScope.getRootScopeQualifier();
        // This one kind value is reused for all four definitions.
        InstanceKind kind = InstanceKind.Factory;
        List emptyList = EmptyLists.emptyList();
        BeanDefinition factoryOpt = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, value, kind, emptyList, null, 64, null);
        FactoryDefinition factory = new FactoryDefinition(factoryOpt);
        // Each definition is registered on the module before withOptions wraps it in an
        // InstanceReference; the same register-then-wrap pair repeats for all four factories.
        $this$module.register(factory);
        DefinitionBinder.withOptions(new InstanceReference($this$module, factory), null);

        Function2 value2 = new PromotedContentViewModelFactory();
        Qualifier qualifier2 = rootScope.getRootScopeQualifier();
        List emptyList2 = EmptyLists.emptyList();
        BeanDefinition factoryOpt2 = new BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(HomePromotedContentViewModel.class), null, value2, kind, emptyList2, null, 64, null);
        FactoryDefinition factory2 = new FactoryDefinition(factoryOpt2);
        $this$module.register(factory2);
        DefinitionBinder.withOptions(new InstanceReference($this$module, factory2), null);

        Function2 value3 = new CurrentEventInfoViewModelFactory();
        Qualifier qualifier3 = rootScope.getRootScopeQualifier();
        List emptyList3 = EmptyLists.emptyList();
        BeanDefinition factoryOpt3 = new BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(HomeCurrentEventInfoViewModel.class), null, value3, kind, emptyList3, null, 64, null);
        FactoryDefinition factory3 = new FactoryDefinition(factoryOpt3);
        $this$module.register(factory3);
        DefinitionBinder.withOptions(new InstanceReference($this$module, factory3), null);

        Function2 value4 = new UpcomingEventRepositoryFactory();
        Qualifier qualifier4 = rootScope.getRootScopeQualifier();
        List emptyList4 = EmptyLists.emptyList();
        BeanDefinition factoryOpt4 = new BeanDefinition(qualifier4, Reflection.getOrCreateKotlinClass(UpcomingEventRepository.class), null, value4, kind, emptyList4, null, 64, null);
        FactoryDefinition factory4 = new FactoryDefinition(factoryOpt4);
        $this$module.register(factory4);
        // Only this reference is kept, because the bind below needs it to add
        // UpcomingEventDataSource as an extra type for the repository definition.
        InstanceReference instanceRef = DefinitionBinder.withOptions(new InstanceReference($this$module, factory4), null);
        TraceExtensionsKt.bind(instanceRef, Reflection.getOrCreateKotlinClass(UpcomingEventDataSource.class));
        return Unit.INSTANCE;
    }
}
