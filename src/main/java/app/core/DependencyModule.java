/*
 * Declares a dependency-injection module that registers eight factory definitions: three data
 * helpers, three session-detail view models, an events repository and a favorites interactor. Each
 * definition takes the same steps. A lambda builds the object, a bean definition ties it to the
 * root qualifier with Factory kind, and the factory is indexed under its own class, with an
 * optional bind that also exposes it under an interface. Because every definition is a factory,
 * each lookup runs its lambda and returns a new object. The view-model lambdas look up their
 * arguments by type only when they run.
 */
package app.core;

import java.util.List;

/**
 * Holds no instance state; the module is built once, when this class is initialized, and is read
 * through getModule.
 */
public abstract class DependencyModule {
    /**
     * The lambda hands the new module to defineDependencies, so every registration below happens
     * while this field is being initialized.
     */
    public static final KoinModule module = ModuleDsl.module$default(false, p0 -> defineDependencies((KoinModule) p0), 1, null);

    public static final KoinModule getModule() {
        return module;
    }

    /**
     * Registers every definition on the given module in a fixed sequence and returns Unit as the
     * module lambda's result. Each block indexes its factory under the concrete class first and
     * then, where needed, binds that same factory object to an interface, so both types share one
     * definition.
     */
    public static final Unit defineDependencies(KoinModule koinModule) {
        Intrinsics.checkNotNullParameter(koinModule, "$this$module");
        // Builds a SessionDataSource with no dependencies; the scope and parameters are checked
        // for null but otherwise unused.
        Function2<Scope2, ParametersHolder, SessionDataSource> function2 = new Function2<Scope2, ParametersHolder, SessionDataSource>() {
            @Override
            public final SessionDataSource invoke(Scope2 scope2, ParametersHolder parametersHolder) {
                Intrinsics.checkNotNullParameter(scope2, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new SessionDataSource();
            }
        };
        // The root qualifier is fetched again for each definition, so all eight definitions here
        // belong to the root scope.
        RootScopeHolder.Companion companion = RootScopeHolder.Companion;
        ScopeQualifier rootQualifier = companion.getRootQualifier();
        // This single Factory kind value is reused by all eight definitions, so none of them is a
        // singleton.
        InstanceKind instanceKind = InstanceKind.Factory;
        // Each definition starts from an empty list here; the extra interface type, where there is
        // one, is attached by the bind call after indexing.
        List emptyList = EmptyLists.empty();
        // The null qualifier means the definition is matched by type alone.
        InstanceFactory<?> instanceFactory = new InstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SessionDataSource.class), null, function2, instanceKind, emptyList, null, 64, null));
        // Indexes the factory under SessionDataSource itself, so the concrete class and the bound
        // interface both reach this one definition.
        koinModule.indexPrimaryType(instanceFactory);
        // Also resolvable as FavoritesDataSource. FavoritesInteractorImpl and
        // SessionDetailInterestsViewModel each receive a fresh SessionDataSource through this binding.
        DefinitionBinder.bind(DefinitionOptions.withOptions(new InstanceReference(koinModule, instanceFactory), null), Reflection.getOrCreateKotlinClass(FavoritesDataSource.class));
        // Builds a TimeConverterImpl with no dependencies, so each lookup gets a new converter.
        Function2<Scope2, ParametersHolder, TimeConverterImpl> function22 = new Function2<Scope2, ParametersHolder, TimeConverterImpl>() {
            @Override
            public final TimeConverterImpl invoke(Scope2 scope2, ParametersHolder parametersHolder) {
                Intrinsics.checkNotNullParameter(scope2, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new TimeConverterImpl();
            }
        };
        ScopeQualifier rootQualifier2 = companion.getRootQualifier();
        List emptyList2 = EmptyLists.empty();
        InstanceFactory<?> instanceFactory2 = new InstanceFactory<>(new BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(TimeConverterImpl.class), null, function22, instanceKind, emptyList2, null, 64, null));
        koinModule.indexPrimaryType(instanceFactory2);
        // SessionDetailAboutViewModel resolves TimeConverter through this binding.
        DefinitionBinder.bind(DefinitionOptions.withOptions(new InstanceReference(koinModule, instanceFactory2), null), Reflection.getOrCreateKotlinClass(TimeConverter.class));
        // Builds a DatabaseRecommendationSource with no dependencies; beyond its own class, it is
        // exposed only through the ExhibitorFavoritesSource bind below.
        Function2<Scope2, ParametersHolder, DatabaseRecommendationSource> function23 = new Function2<Scope2, ParametersHolder, DatabaseRecommendationSource>() {
            @Override
            public final DatabaseRecommendationSource invoke(Scope2 scope2, ParametersHolder parametersHolder) {
                Intrinsics.checkNotNullParameter(scope2, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new DatabaseRecommendationSource();
            }
        };
        ScopeQualifier rootQualifier3 = companion.getRootQualifier();
        List emptyList3 = EmptyLists.empty();
        InstanceFactory<?> instanceFactory3 = new InstanceFactory<>(new BeanDefinition(rootQualifier3, Reflection.getOrCreateKotlinClass(DatabaseRecommendationSource.class), null, function23, instanceKind, emptyList3, null, 64, null));
        koinModule.indexPrimaryType(instanceFactory3);
        // SessionDetailAboutViewModel asks for ExhibitorFavoritesSource and gets a new
        // DatabaseRecommendationSource from this binding.
        DefinitionBinder.bind(DefinitionOptions.withOptions(new InstanceReference(koinModule, instanceFactory3), null), Reflection.getOrCreateKotlinClass(ExhibitorFavoritesSource.class));
        // Builds the access view model from ten scope lookups, each by type with no qualifier and
        // no parameters. The lookups follow the constructor order. The first four (AppControllers,
        // HasCoroutineContext, a Long, AppStateFlow) are the same for all three view models in
        // this module.
        Function2<Scope2, ParametersHolder, SessionDetailAccessViewModel> function24 = new Function2<Scope2, ParametersHolder, SessionDetailAccessViewModel>() {
            @Override
            public final SessionDetailAccessViewModel invoke(Scope2 scope2, ParametersHolder parametersHolder) {
                Intrinsics.checkNotNullParameter(scope2, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // The Long comes back as a Number and is unboxed with longValue before it reaches
                // the constructor; like every other argument, it is matched by type alone.
                return new SessionDetailAccessViewModel((AppControllers) scope2.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null), (HasCoroutineContext) scope2.get(Reflection.getOrCreateKotlinClass(HasCoroutineContext.class), null, null), ((Number) scope2.get(Reflection.getOrCreateKotlinClass(Long.class), null, null)).longValue(), (AppStateFlow) scope2.get(Reflection.getOrCreateKotlinClass(AppStateFlow.class), null, null), (DialogRequester) scope2.get(Reflection.getOrCreateKotlinClass(DialogRequester.class), null, null), (ServiceImpl) scope2.get(Reflection.getOrCreateKotlinClass(ServiceImpl.class), null, null), (BonaRequester) scope2.get(Reflection.getOrCreateKotlinClass(BonaRequester.class), null, null), (PresenterContract) scope2.get(Reflection.getOrCreateKotlinClass(PresenterContract.class), null, null), (VideoStreamFactory) scope2.get(Reflection.getOrCreateKotlinClass(VideoStreamFactory.class), null, null), (SessionDetailAccessParams) scope2.get(Reflection.getOrCreateKotlinClass(SessionDetailAccessParams.class), null, null));
            }
        };
        ScopeQualifier rootQualifier4 = companion.getRootQualifier();
        List emptyList4 = EmptyLists.empty();
        InstanceFactory<?> instanceFactory4 = new InstanceFactory<>(new BeanDefinition(rootQualifier4, Reflection.getOrCreateKotlinClass(SessionDetailAccessViewModel.class), null, function24, instanceKind, emptyList4, null, 64, null));
        koinModule.indexPrimaryType(instanceFactory4);
        // There is no bind here, so this view model is resolvable only as SessionDetailAccessViewModel.
        DefinitionOptions.withOptions(new InstanceReference(koinModule, instanceFactory4), null);
        // Builds the about view model from twelve scope lookups in constructor order. ServiceImpl,
        // ContextWrapper2, TimerController, SessionNotesSource, ExhibitorNotesSource and
        // AnalyticsLogger have no definition in this module, so another loaded module must supply
        // them.
        Function2<Scope2, ParametersHolder, SessionDetailAboutViewModel> function25 = new Function2<Scope2, ParametersHolder, SessionDetailAboutViewModel>() {
            @Override
            public final SessionDetailAboutViewModel invoke(Scope2 scope2, ParametersHolder parametersHolder) {
                Intrinsics.checkNotNullParameter(scope2, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new SessionDetailAboutViewModel((AppControllers) scope2.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null), (HasCoroutineContext) scope2.get(Reflection.getOrCreateKotlinClass(HasCoroutineContext.class), null, null), ((Number) scope2.get(Reflection.getOrCreateKotlinClass(Long.class), null, null)).longValue(), (AppStateFlow) scope2.get(Reflection.getOrCreateKotlinClass(AppStateFlow.class), null, null), (ServiceImpl) scope2.get(Reflection.getOrCreateKotlinClass(ServiceImpl.class), null, null), (ContextWrapper2) scope2.get(Reflection.getOrCreateKotlinClass(ContextWrapper2.class), null, null), (TimerController) scope2.get(Reflection.getOrCreateKotlinClass(TimerController.class), null, null), (SessionNotesSource) scope2.get(Reflection.getOrCreateKotlinClass(SessionNotesSource.class), null, null), (TimeConverter) scope2.get(Reflection.getOrCreateKotlinClass(TimeConverter.class), null, null), (ExhibitorFavoritesSource) scope2.get(Reflection.getOrCreateKotlinClass(ExhibitorFavoritesSource.class), null, null), (ExhibitorNotesSource) scope2.get(Reflection.getOrCreateKotlinClass(ExhibitorNotesSource.class), null, null), (AnalyticsLogger) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null));
            }
        };
        ScopeQualifier rootQualifier5 = companion.getRootQualifier();
        List emptyList5 = EmptyLists.empty();
        InstanceFactory<?> instanceFactory5 = new InstanceFactory<>(new BeanDefinition(rootQualifier5, Reflection.getOrCreateKotlinClass(SessionDetailAboutViewModel.class), null, function25, instanceKind, emptyList5, null, 64, null));
        koinModule.indexPrimaryType(instanceFactory5);
        // No bind follows here either, so this definition is reachable only as
        // SessionDetailAboutViewModel.
        DefinitionOptions.withOptions(new InstanceReference(koinModule, instanceFactory5), null);
        // Builds the interests view model from nine lookups in constructor order. Unlike the other
        // two view models, it takes no ServiceImpl; after the shared first four it adds
        // InterestRepository, DateFormatter, FavoritesDataSource and SessionCallbacks.
        Function2<Scope2, ParametersHolder, SessionDetailInterestsViewModel> function26 = new Function2<Scope2, ParametersHolder, SessionDetailInterestsViewModel>() {
            @Override
            public final SessionDetailInterestsViewModel invoke(Scope2 scope2, ParametersHolder parametersHolder) {
                Intrinsics.checkNotNullParameter(scope2, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new SessionDetailInterestsViewModel((AppControllers) scope2.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null), (HasCoroutineContext) scope2.get(Reflection.getOrCreateKotlinClass(HasCoroutineContext.class), null, null), ((Number) scope2.get(Reflection.getOrCreateKotlinClass(Long.class), null, null)).longValue(), (AppStateFlow) scope2.get(Reflection.getOrCreateKotlinClass(AppStateFlow.class), null, null), (InterestRepository) scope2.get(Reflection.getOrCreateKotlinClass(InterestRepository.class), null, null), (DateFormatter) scope2.get(Reflection.getOrCreateKotlinClass(DateFormatter.class), null, null), (FavoritesDataSource) scope2.get(Reflection.getOrCreateKotlinClass(FavoritesDataSource.class), null, null), (SessionCallbacks) scope2.get(Reflection.getOrCreateKotlinClass(SessionCallbacks.class), null, null), (AnalyticsLogger) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null));
            }
        };
        ScopeQualifier rootQualifier6 = companion.getRootQualifier();
        List emptyList6 = EmptyLists.empty();
        InstanceFactory<?> instanceFactory6 = new InstanceFactory<>(new BeanDefinition(rootQualifier6, Reflection.getOrCreateKotlinClass(SessionDetailInterestsViewModel.class), null, function26, instanceKind, emptyList6, null, 64, null));
        koinModule.indexPrimaryType(instanceFactory6);
        // No bind, so only a request for SessionDetailInterestsViewModel reaches this definition.
        DefinitionOptions.withOptions(new InstanceReference(koinModule, instanceFactory6), null);
        // Builds the repository from a DaoProvider, which is looked up when the factory runs;
        // DaoProvider has no definition in this module.
        Function2<Scope2, ParametersHolder, UpcomingEventsRepository> function27 = new Function2<Scope2, ParametersHolder, UpcomingEventsRepository>() {
            @Override
            public final UpcomingEventsRepository invoke(Scope2 scope2, ParametersHolder parametersHolder) {
                Intrinsics.checkNotNullParameter(scope2, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new UpcomingEventsRepository((DaoProvider) scope2.get(Reflection.getOrCreateKotlinClass(DaoProvider.class), null, null));
            }
        };
        ScopeQualifier rootQualifier7 = companion.getRootQualifier();
        List emptyList7 = EmptyLists.empty();
        InstanceFactory<?> instanceFactory7 = new InstanceFactory<>(new BeanDefinition(rootQualifier7, Reflection.getOrCreateKotlinClass(UpcomingEventsRepository.class), null, function27, instanceKind, emptyList7, null, 64, null));
        koinModule.indexPrimaryType(instanceFactory7);
        // Also exposes the repository as EventsRepository, so a request for that interface runs
        // this same factory and returns a new UpcomingEventsRepository.
        DefinitionBinder.bind(DefinitionOptions.withOptions(new InstanceReference(koinModule, instanceFactory7), null), Reflection.getOrCreateKotlinClass(EventsRepository.class));
        // Builds the interactor from an AnalyticsLogger and a FavoritesDataSource, looked up in
        // that constructor order.
        Function2<Scope2, ParametersHolder, FavoritesInteractorImpl> function28 = new Function2<Scope2, ParametersHolder, FavoritesInteractorImpl>() {
            @Override
            public final FavoritesInteractorImpl invoke(Scope2 scope2, ParametersHolder parametersHolder) {
                Intrinsics.checkNotNullParameter(scope2, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new FavoritesInteractorImpl((AnalyticsLogger) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (FavoritesDataSource) scope2.get(Reflection.getOrCreateKotlinClass(FavoritesDataSource.class), null, null));
            }
        };
        ScopeQualifier rootQualifier8 = companion.getRootQualifier();
        List emptyList8 = EmptyLists.empty();
        InstanceFactory<?> instanceFactory8 = new InstanceFactory<>(new BeanDefinition(rootQualifier8, Reflection.getOrCreateKotlinClass(FavoritesInteractorImpl.class), null, function28, instanceKind, emptyList8, null, 64, null));
        koinModule.indexPrimaryType(instanceFactory8);
        // Callers asking for FavoritesInteractor get a new FavoritesInteractorImpl, whose
        // construction in turn makes its own new FavoritesDataSource.
        DefinitionBinder.bind(DefinitionOptions.withOptions(new InstanceReference(koinModule, instanceFactory8), null), Reflection.getOrCreateKotlinClass(FavoritesInteractor.class));
        // The return value carries no data; it only fills the module lambda's Unit result.
        return Unit.INSTANCE;
    }
}
