/*
 * Builds one Koin module that registers nine definitions in the root scope: five singles (Engine,
 * AppControllers, CacheService, EventBusHolder, AttendeeController) and four factories
 * (LocalizedStrings, Action, ContextWrapper2, ServiceBundle). Each definition pairs a class with a
 * callback that pulls its own dependencies from the scope when first requested. The definitions
 * depend on one another: AppControllers needs Engine, EventBusHolder, CacheService and
 * ComposeResourceProvider, and AttendeeController and ServiceBundle need AppControllers. Because
 * resolution is by type at request time, the order of registration here does not decide the order
 * of creation.
 */
package app.core;

public abstract class AppModule2 {

    /**
     * The bit mask 1 tells module$default to use the default for its first argument rather than
     * the false passed here; the lambda then fills the module through buildModule.
     */
    public static final KoinModule appModule = ModuleDsl.module$default(false, module -> buildModule((KoinModule) module), 1, null);

    /**
     * HasCoroutineContext, FrontCoroutinesParams, AnalyticsLogger, AppForegroundState, Context,
     * ChannelApi and Clock are resolved by the factories below but not declared here. Another
     * loaded module must declare them, or get() fails when the first dependent is created.
     */
    public static final Unit buildModule(KoinModule module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");

        ScopeRegistry.Companion registry = ScopeRegistry.Companion;

        // Single: the Engine is created once, on first request or at start, and the same instance
        // is returned afterwards. Mask 64 (bit 6) makes the seventh argument, passed as null, take
        // its default, while the secondary type list starts empty.
        SingleDefinition engineDefinition = new SingleDefinition(
            new BeanDefinition(
                registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Engine.class),
                null,
                (scope, parameters) -> createEngine((Scope2) scope, (ParametersHolder) parameters),
                InstanceKind.Singleton,
                ListUtils.emptyList(),
                null,
                64,
                null
            )
        );
        // Indexing must come before any start-up preparation, so the definition can be found by
        // its primary class when other definitions ask for Engine.
        module.indexPrimaryType(engineDefinition);
        // Only singles are queued for eager creation; the factory definitions below skip this
        // step, as each get builds a new instance anyway.
        if (module.isCreatedAtStart()) {
            module.prepareForCreationAtStart(engineDefinition);
        }
        new KoinDefinition(module, engineDefinition);

        // Factory: each request creates a new LocalizedStrings from a freshly resolved Action via
        // ActionProviderFactory.
        FactoryDefinition localizedStringsDefinition = new FactoryDefinition(
            new BeanDefinition(
                registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(LocalizedStrings.class),
                null,
                new ActionProviderFactory(),
                InstanceKind.Factory,
                ListUtils.emptyList(),
                null,
                64,
                null
            )
        );
        module.indexPrimaryType(localizedStringsDefinition);
        // LocalizedStrings is also exposed as ComposeResourceProvider
        TraceExtensionsKt.addClassTag(
            DefinitionBinder.onOptions(new KoinDefinition(module, localizedStringsDefinition), null),
            Reflection.getOrCreateKotlinClass(ComposeResourceProvider.class)
        );

        // AppControllers is a single built by CoreServiceFactory from seven resolved dependencies,
        // so the first request can fail if any of them is not declared in a loaded module.
        SingleDefinition controllersDefinition = new SingleDefinition(
            new BeanDefinition(
                registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AppControllers.class),
                null,
                new CoreServiceFactory(),
                InstanceKind.Singleton,
                ListUtils.emptyList(),
                null,
                64,
                null
            )
        );
        module.indexPrimaryType(controllersDefinition);
        if (module.isCreatedAtStart()) {
            module.prepareForCreationAtStart(controllersDefinition);
        }
        DefinitionBinder.onOptions(new KoinDefinition(module, controllersDefinition), null);

        // Each Action from this factory looks up AppControllers only when called. Resolving an
        // Action while AppControllers is being built, for example through LocalizedStrings,
        // therefore does not ask for AppControllers a second time.
        FactoryDefinition actionDefinition = new FactoryDefinition(
            new BeanDefinition(
                registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(Action.class),
                null,
                (scope, parameters) -> createProvider((Scope2) scope, (ParametersHolder) parameters),
                InstanceKind.Factory,
                ListUtils.emptyList(),
                null,
                64,
                null
            )
        );
        module.indexPrimaryType(actionDefinition);
        new KoinDefinition(module, actionDefinition);

        // CacheService is a single; its factory needs a CoroutineScope and AppForegroundState at
        // first request.
        SingleDefinition cacheServiceDefinition = new SingleDefinition(
            new BeanDefinition(
                registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(CacheService.class),
                null,
                new CacheServiceFactory(),
                InstanceKind.Singleton,
                ListUtils.emptyList(),
                null,
                64,
                null
            )
        );
        module.indexPrimaryType(cacheServiceDefinition);
        if (module.isCreatedAtStart()) {
            module.prepareForCreationAtStart(cacheServiceDefinition);
        }
        DefinitionBinder.onOptions(new KoinDefinition(module, cacheServiceDefinition), null);

        // Factory: ContextWrapper2 is rebuilt on every request by ContextServiceFactory2.
        FactoryDefinition contextWrapperDefinition = new FactoryDefinition(
            new BeanDefinition(
                registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ContextWrapper2.class),
                null,
                new ContextServiceFactory2(),
                InstanceKind.Factory,
                ListUtils.emptyList(),
                null,
                64,
                null
            )
        );
        module.indexPrimaryType(contextWrapperDefinition);
        DefinitionBinder.onOptions(new KoinDefinition(module, contextWrapperDefinition), null);

        // EventBusHolder is a single with no dependencies, shared with AppControllers through
        // CoreServiceFactory.
        SingleDefinition eventBusDefinition = new SingleDefinition(
            new BeanDefinition(
                registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(EventBusHolder.class),
                null,
                new SimpleStateFactory(),
                InstanceKind.Singleton,
                ListUtils.emptyList(),
                null,
                64,
                null
            )
        );
        module.indexPrimaryType(eventBusDefinition);
        if (module.isCreatedAtStart()) {
            module.prepareForCreationAtStart(eventBusDefinition);
        }
        DefinitionBinder.onOptions(new KoinDefinition(module, eventBusDefinition), null);

        // Factory: every ServiceBundle request resolves AppControllers, HasCoroutineContext and
        // ChannelApi anew, though AppControllers itself is a single and is returned as the same
        // instance.
        FactoryDefinition serviceBundleDefinition = new FactoryDefinition(
            new BeanDefinition(
                registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ServiceBundle.class),
                null,
                new ServiceBundleFactory(),
                InstanceKind.Factory,
                ListUtils.emptyList(),
                null,
                64,
                null
            )
        );
        module.indexPrimaryType(serviceBundleDefinition);
        DefinitionBinder.onOptions(new KoinDefinition(module, serviceBundleDefinition), null);

        // AttendeeController is a single built by ConfigServiceFactory from the AppControllers
        // single and a Clock.
        SingleDefinition attendeeControllerDefinition = new SingleDefinition(
            new BeanDefinition(
                registry.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AttendeeController.class),
                null,
                new ConfigServiceFactory(),
                InstanceKind.Singleton,
                ListUtils.emptyList(),
                null,
                64,
                null
            )
        );
        module.indexPrimaryType(attendeeControllerDefinition);
        if (module.isCreatedAtStart()) {
            module.prepareForCreationAtStart(attendeeControllerDefinition);
        }
        DefinitionBinder.onOptions(new KoinDefinition(module, attendeeControllerDefinition), null);

        // Returns Unit so the method can serve as the module's building lambda.
        return Unit.INSTANCE;
    }

    /**
     * Ignores the scope and parameters and returns a ProGoogleConfig as the Engine; called once,
     * since Engine is registered as a single.
     */
    public static final Engine createEngine(Scope2 scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        return new ProGoogleConfig();
    }

    public static final Action createProvider(Scope2 scope2, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        // The returned Action captures scope2 and defers the AppControllers lookup to each
        // invocation, so creating the Action never resolves AppControllers.
        return () -> createProvider$lambda$0(scope2);
    }

    /**
     * Resolves the AppControllers single from the captured scope; it throws if the scope can no
     * longer supply it at call time.
     */
    public static final AppControllers createProvider$lambda$0(Scope2 scope2) {
        return (AppControllers)scope2.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null);
    }

    /**
     * Gives callers the shared module instance built once when the class is initialised.
     */
    public static final KoinModule getModule() {
        return appModule;
    }
}
