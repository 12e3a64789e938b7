/*
 * Builds one dependency-injection module, held in koinModule, that registers how the map-screen
 * objects are made. defineModules repeats the same steps for each entry: wrap a creator method
 * below in a lambda, describe it in a BeanDefinition under the root scope, wrap that in a
 * single-instance or factory holder, index it by its primary type and record it. Singleton entries
 * are built once and then reused, while factory entries are built anew on each lookup. The creator
 * methods pull their dependencies from the scope with get, so resolving one entry can build
 * others; for example, a MapScreenViewModel pulls the shared coroutine scope and a fresh
 * LocationRepository.
 */
package app.core;

import java.util.List;

public abstract class AppModules {

    /**
     * Built during class initialisation by handing defineModules to the module builder, so every
     * definition is registered before getModule can return the module.
     */
    public static final KoinModule koinModule = ModuleDSLKt.module$default(false, given0 -> defineModules((KoinModule) given0), 1, null);

    /**
     * Returns the same final module object on every call; it is never rebuilt.
     */
    public static final KoinModule getModule() {
        return koinModule;
    }

    /// このモジュールの定義を登録する。
    public static final Unit defineModules(KoinModule $this$module) {
        // Registers thirteen entries, seven singletons and six factories, and throws before
        // registering anything if the module is null. Registration order does not need to follow
        // dependency order, because each lambda only runs its creator when the entry is resolved.
        // For example, PermissionState can be registered after the CoreResolver that needs it. The
        // names "maps" and "landing" each appear on three types: CoreResolver, MapScreenViewModel
        // and MapLinkViewModel.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");

        // The lambda only defers the call, so createContextHolder runs when the entry is first
        // resolved, not while the module is being defined.
        Function2 definition = (scope, params) -> createContextHolder((Scope2) scope, (ParametersHolder) params);
        // Each entry here takes the root scope qualifier as its scope, so none is tied to a
        // narrower scope.
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind = InstanceKind.Singleton;
        // No secondary types are bound, so this entry is found only under ContextHolder itself and
        // not under any supertype.
        List secondaryTypes = EmptyLists.emptyList();
        // The third argument is the entry's name; null leaves it unnamed, so a lookup that passes
        // no name finds it.
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ContextHolder.class), null, definition, kind, secondaryTypes, null, 64, null);
        // The single-instance holder builds the ContextHolder on the first lookup and hands back
        // that same object afterwards.
        SingleInstanceFactory factory = new SingleInstanceFactory(beanDefinition);
        // Indexing under the primary type is what lets a later get for ContextHolder reach this
        // entry.
        $this$module.indexPrimaryType(factory);

        // The singleton is queued for eager building only when the module asks for creation at
        // start; otherwise it waits for its first lookup. Factory entries below skip this check.
        if ($this$module.isCreatedAtStart()) {
            $this$module.prepareForCreationAtStart(factory);
        }
        new InstanceReference($this$module, factory);


        // CameraConfig is also a singleton, so every consumer shares the one config built from the
        // literals in createCameraConfig.
        Function2 definition1 = (scope, params) -> createCameraConfig((Scope2) scope, (ParametersHolder) params);
        StringQualifier qualifier1 = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind1 = InstanceKind.Singleton;
        List secondaryTypes1 = EmptyLists.emptyList();
        BeanDefinition beanDefinition1 = new BeanDefinition(qualifier1, Reflection.getOrCreateKotlinClass(CameraConfig.class), null, definition1, kind1, secondaryTypes1, null, 64, null);
        SingleInstanceFactory factory1 = new SingleInstanceFactory(beanDefinition1);
        $this$module.indexPrimaryType(factory1);
        if ($this$module.isCreatedAtStart()) {
            $this$module.prepareForCreationAtStart(factory1);
        }
        new InstanceReference($this$module, factory1);


        // OptionalHolder is a factory, so each lookup gets a new holder made with null and no two
        // consumers share one.
        Function2 definition3 = (scope, params) -> createOptionalHolder((Scope2) scope, (ParametersHolder) params);
        StringQualifier qualifier3 = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind3 = InstanceKind.Factory;
        List secondaryTypes3 = EmptyLists.emptyList();
        BeanDefinition beanDefinition3 = new BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(OptionalHolder.class), null, definition3, kind3, secondaryTypes3, null, 64, null);
        // A FactoryDefinition takes the place of SingleInstanceFactory here and is indexed without
        // the creation-at-start check.
        FactoryDefinition factory3 = new FactoryDefinition(beanDefinition3);
        $this$module.indexPrimaryType(factory3);
        new InstanceReference($this$module, factory3);

        StringQualifier qualifier4 = NameFactory.createQualifiedName("maps");  /// single()のname
        Function2 definition4 = (scope, params) -> createMapsResolver((Scope2) scope, (ParametersHolder) params);
        StringQualifier qualifier5 = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind4 = InstanceKind.Singleton;
        List secondaryTypes4 = EmptyLists.emptyList();
        // CoreResolver is registered twice, here as "maps" and later as "landing". Each is its own
        // singleton, so the two names yield two distinct MapManager objects.
        BeanDefinition beanDefinition5 = new BeanDefinition(qualifier5, Reflection.getOrCreateKotlinClass(CoreResolver.class), qualifier4, definition4, kind4, secondaryTypes4, null, 64, null);
        SingleInstanceFactory factory5 = new SingleInstanceFactory(beanDefinition5);
        $this$module.indexPrimaryType(factory5);
        if ($this$module.isCreatedAtStart()) {
            $this$module.prepareForCreationAtStart(factory5);
        }
        new InstanceReference($this$module, factory5);


        // MapScreenViewModel also has a "maps" entry and a "landing" entry. Both are built the same way
        // but are kept as separate definitions.
        StringQualifier qualifier6 = NameFactory.createQualifiedName("maps");
        // As factories, both MapScreenViewModel entries build a new view model on every lookup.
        Function2 definition6 = (scope, params) -> buildViewModel((Scope2) scope, (ParametersHolder) params);
        StringQualifier qualifier7 = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind6 = InstanceKind.Factory;
        List secondaryTypes6 = EmptyLists.emptyList();
        BeanDefinition beanDefinition7 = new BeanDefinition(qualifier7, Reflection.getOrCreateKotlinClass(MapScreenViewModel.class), qualifier6, definition6, kind6, secondaryTypes6, null, 64, null);
        FactoryDefinition factory7 = new FactoryDefinition(beanDefinition7);
        $this$module.indexPrimaryType(factory7);
        new InstanceReference($this$module, factory7);


        // The "landing" entry uses buildViewModelAlt, which resolves the same three dependencies
        // as buildViewModel.
        StringQualifier qualifier8 = NameFactory.createQualifiedName("landing");
        Function2 definition8 = (scope, params) -> buildViewModelAlt((Scope2) scope, (ParametersHolder) params);
        StringQualifier qualifier9 = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind9 = InstanceKind.Factory;
        List secondaryTypes9 = EmptyLists.emptyList();
        BeanDefinition beanDefinition9 = new BeanDefinition(qualifier9, Reflection.getOrCreateKotlinClass(MapScreenViewModel.class), qualifier8, definition8, kind9, secondaryTypes9, null, 64, null);
        FactoryDefinition factory9 = new FactoryDefinition(beanDefinition9);
        $this$module.indexPrimaryType(factory9);
        new InstanceReference($this$module, factory9);


        // This is a Factory, so each consumer (MapScreenViewModel, MapLinkViewModel) gets its own
        // LocationRepository rather than a shared one.
        Function2 definition10 = (scope, params) -> createLocationRepository((Scope2) scope, (ParametersHolder) params);
        StringQualifier qualifier10 = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind10 = InstanceKind.Factory;
        List secondaryTypes10 = EmptyLists.emptyList();
        BeanDefinition beanDefinition10 = new BeanDefinition(qualifier10, Reflection.getOrCreateKotlinClass(LocationRepository.class), null, definition10, kind10, secondaryTypes10, null, 64, null);
        // LocationRepository is built with no scope lookups, so creating one never builds any
        // other entry.
        FactoryDefinition factory10 = new FactoryDefinition(beanDefinition10);
        $this$module.indexPrimaryType(factory10);
        new InstanceReference($this$module, factory10);


        // PermissionState is a factory as well. Each of the two CoreResolver singletons therefore
        // captures its own PermissionState when it is first built, and each build looks up
        // AppConfig.
        Function2 definition11 = (scope, params) -> createPermissionState((Scope2) scope, (ParametersHolder) params);
        StringQualifier qualifier11 = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind11 = InstanceKind.Factory;
        List secondaryTypes11 = EmptyLists.emptyList();
        BeanDefinition beanDefinition11 = new BeanDefinition(qualifier11, Reflection.getOrCreateKotlinClass(PermissionState.class), null, definition11, kind11, secondaryTypes11, null, 64, null);
        FactoryDefinition factory11 = new FactoryDefinition(beanDefinition11);
        $this$module.indexPrimaryType(factory11);
        new InstanceReference($this$module, factory11);


        StringQualifier qualifier12 = NameFactory.createQualifiedName("landing");  /// single()のname
        Function2 definition12 = (scope, params) -> createLandingResolver((Scope2) scope, (ParametersHolder) params);
        StringQualifier qualifier13 = ScopeRegistry.Companion.getRootScopeQualifier();
        // As a singleton, the landing resolver is built once and then reused, unlike the "landing"
        // MapScreenViewModel, which shares the same name.
        InstanceKind kind12 = InstanceKind.Singleton;
        List secondaryTypes12 = EmptyLists.emptyList();
        BeanDefinition beanDefinition13 = new BeanDefinition(qualifier13, Reflection.getOrCreateKotlinClass(CoreResolver.class), qualifier12, definition12, kind12, secondaryTypes12, null, 64, null);
        SingleInstanceFactory factory13 = new SingleInstanceFactory(beanDefinition13);
        $this$module.indexPrimaryType(factory13);
        if ($this$module.isCreatedAtStart()) {
            $this$module.prepareForCreationAtStart(factory13);
        }
        new InstanceReference($this$module, factory13);

        // One coroutine scope for the whole app, shared by every MapScreenViewModel that asks for
        // HasCoroutineContext.
        Function2 definition14 = (scope, params) -> createStore((Scope2) scope, (ParametersHolder) params);
        // Every MapScreenViewModel asks for HasCoroutineContext without a name, so this unnamed
        // entry is the one they all receive.
        StringQualifier qualifier15 = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind14 = InstanceKind.Singleton;
        List secondaryTypes14 = EmptyLists.emptyList();
        BeanDefinition beanDefinition15 = new BeanDefinition(qualifier15, Reflection.getOrCreateKotlinClass(HasCoroutineContext.class), null, definition14, kind14, secondaryTypes14, null, 64, null);
        SingleInstanceFactory factory15 = new SingleInstanceFactory(beanDefinition15);
        $this$module.indexPrimaryType(factory15);
        if ($this$module.isCreatedAtStart()) {
            $this$module.prepareForCreationAtStart(factory15);
        }
        new InstanceReference($this$module, factory15);


        // Unlike MapScreenViewModel, MapLinkViewModel is a named singleton. One instance per name lives
        // for the app's lifetime and keeps the LocationRepository it was given.
        StringQualifier qualifier18 = NameFactory.createQualifiedName("maps");
        // The LocationRepository is looked up only once, when this singleton is built, and the
        // view model keeps that instance from then on.
        Function2 definition18 = (scope, params) -> createResetStore((Scope2) scope, (ParametersHolder) params);
        StringQualifier qualifier19 = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind18 = InstanceKind.Singleton;
        List secondaryTypes18 = EmptyLists.emptyList();
        BeanDefinition beanDefinition19 = new BeanDefinition(qualifier19, Reflection.getOrCreateKotlinClass(MapLinkViewModel.class), qualifier18, definition18, kind18, secondaryTypes18, null, 64, null);
        SingleInstanceFactory factory19 = new SingleInstanceFactory(beanDefinition19);
        $this$module.indexPrimaryType(factory19);
        if ($this$module.isCreatedAtStart()) {
            $this$module.prepareForCreationAtStart(factory19);
        }
        new InstanceReference($this$module, factory19);


        // The "landing" MapLinkViewModel is a second singleton with its own LocationRepository,
        // though both entries request the same named MeetingUpdateFlow.
        StringQualifier qualifier20 = NameFactory.createQualifiedName("landing");
        Function2 definition20 = (scope, params) -> createResetStoreAlt((Scope2) scope, (ParametersHolder) params);
        StringQualifier qualifier21 = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind20 = InstanceKind.Singleton;
        List secondaryTypes20 = EmptyLists.emptyList();
        BeanDefinition beanDefinition21 = new BeanDefinition(qualifier21, Reflection.getOrCreateKotlinClass(MapLinkViewModel.class), qualifier20, definition20, kind20, secondaryTypes20, null, 64, null);
        SingleInstanceFactory factory21 = new SingleInstanceFactory(beanDefinition21);
        $this$module.indexPrimaryType(factory21);
        if ($this$module.isCreatedAtStart()) {
            $this$module.prepareForCreationAtStart(factory21);
        }
        new InstanceReference($this$module, factory21);


        // MapViewModel takes no dependencies and, as a factory, is rebuilt on each lookup.
        Function2 definition22 = (scope, params) -> createMapViewModel((Scope2) scope, (ParametersHolder) params);
        StringQualifier qualifier23 = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind22 = InstanceKind.Factory;
        List secondaryTypes22 = EmptyLists.emptyList();
        BeanDefinition beanDefinition23 = new BeanDefinition(qualifier23, Reflection.getOrCreateKotlinClass(MapViewModel.class), null, definition22, kind22, secondaryTypes22, null, 64, null);
        FactoryDefinition factory23 = new FactoryDefinition(beanDefinition23);
        $this$module.indexPrimaryType(factory23);
        new InstanceReference($this$module, factory23);

        // Returning Unit.INSTANCE lets this method serve directly as the result of the module
        // builder's lambda.
        return Unit.INSTANCE;
    }

    /**
     * No creator here reads values from its ParametersHolder. Each creator only checks that both
     * arguments are non-null and throws if either is null.
     */
    public static final ContextHolder createContextHolder(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The held context comes from the scope through ContextProvider rather than from a
        // parameter.
        return new ContextHolder(ContextProvider.androidContext($this$single));
    }

    public static final CameraConfig createCameraConfig(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Built from fixed literal arguments, so this shared config never depends on other
        // entries.
        return new CameraConfig(0.0, 0.0, 0.0, 0L, 0.0, 0.0, null, 127, null);
    }

    public static final OptionalHolder createOptionalHolder(Scope2 $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Every call returns a new holder with a null value.
        return new OptionalHolder(null);
    }

    public static final CoreResolver createMapsResolver(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // The concrete object is a MapManager, returned under the CoreResolver type that the entry
        // is indexed by. Both of its scope lookups pass no name.
        return new MapManager(
                ContextProvider.androidContext($this$single),
                (PermissionState)$this$single.get(Reflection.getOrCreateKotlinClass(PermissionState.class), null, null),
                (AppControllers) $this$single.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null)
        );
    }

    public static final PermissionState createPermissionState(Scope2 $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");

        // Each call resolves the unnamed AppConfig and wraps it in a new PermissionState.
        return new PermissionState((AppConfig)$this$factory.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null));
    }

    public static final LocationRepository createLocationRepository(Scope2 $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");

        // Makes no scope lookups.
        return new LocationRepository();
    }

    public static final CoreResolver createLandingResolver(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The body is identical to createMapsResolver; the two resolvers differ only in the name
        // they are registered under.
        return new MapManager(
                ContextProvider.androidContext($this$single),
                (PermissionState)$this$single.get(Reflection.getOrCreateKotlinClass(PermissionState.class), null, null),
                (AppControllers) $this$single.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null)
        );
    }

    public static final HasCoroutineContext createStore(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // The scope is built on the job from SupervisorJobFactory.create. Nothing in this module
        // cancels it.
        return CoroutineScopeKt.CoroutineScope(SupervisorJobFactory.create(null, 1, null));
    }


    public static final MapLinkViewModel createResetStore(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // The MeetingUpdateFlow lookup must pass the name "resetMapSharedFlow", while the
        // LocationRepository lookup passes none.
        return new MapLinkViewModel(
                (LocationRepository)$this$single.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                (MeetingUpdateFlow) $this$single.get(Reflection.getOrCreateKotlinClass(MeetingUpdateFlow.class), NameFactory.createQualifiedName("resetMapSharedFlow"), null)
        );
    }

    public static final MapScreenViewModel buildViewModel(Scope2 $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");

        // Resolves three unnamed dependencies in this order: the shared coroutine scope, a
        // ScreenNavigator and a new LocationRepository.
        return new MapScreenViewModel(
                (HasCoroutineContext) $this$viewModel.get(Reflection.getOrCreateKotlinClass(HasCoroutineContext.class), null, null),
                (ScreenNavigator) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null),
                (LocationRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null)
        );
    }

    public static final MapLinkViewModel createResetStoreAlt(Scope2 $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // Makes the same lookups as createResetStore; this creator serves the "landing"
        // MapLinkViewModel.
        return new MapLinkViewModel(
                (LocationRepository)$this$single.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null),
                (MeetingUpdateFlow) $this$single.get(Reflection.getOrCreateKotlinClass(MeetingUpdateFlow.class), NameFactory.createQualifiedName("resetMapSharedFlow"), null)
        );
    }

    public static final MapScreenViewModel buildViewModelAlt(Scope2 $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");

        // Makes the same lookups as buildViewModel; this creator serves the "landing"
        // MapScreenViewModel.
        return new MapScreenViewModel(
                (HasCoroutineContext) $this$viewModel.get(Reflection.getOrCreateKotlinClass(HasCoroutineContext.class), null, null),
                (ScreenNavigator) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null),
                (LocationRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null)
        );
    }

    public static final MapViewModel createMapViewModel(Scope2 $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");

        // Takes nothing from the scope.
        return new MapViewModel();
    }
}
