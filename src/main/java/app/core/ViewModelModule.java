/*
 * Registers the filter view models with the container and chooses the concrete model at runtime.
 * defineModule adds a factory definition for the base type BaseFilterViewModel and one for each of
 * five concrete models, all in the root scope. A request for the base type goes to
 * createViewModel, which fetches the SavedStateHandle and passes it on to resolveViewModel.
 * resolveViewModel reads the FilterEvent from the request parameters and asks the scope for the
 * model that matches the event's subtype. It supplies parameters built by the matching build
 * method.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;

import kotlin.NoWhenBranchMatchedException;

import org.koin.core.error.DefinitionParameterException;

/** Koin module that registers the filter view models. */
public abstract class ViewModelModule {

    /**
     * Built once when the class initializes, and getModule returns this same instance every time.
     */
    public static final KoinModule viewModelModule =
            ModuleDSLKt.module(false, (m) -> {
                return defineModule((KoinModule) m);
            }, 1, (Object)null);

    /** Picks the filter view model that matches the filter event passed in the parameters. */
    public static final BaseFilterViewModel resolveViewModel(Scope2 scope, final ParametersHolder navParams, final SavedStateHandle savedState) {
        // The FilterEvent is looked up by type among the request parameters. If none is there, a
        // DefinitionParameterException naming the FilterEvent class is thrown.
        Object found = navParams.getOrNull(Reflection.getOrCreateKotlinClass(FilterEvent.class));
        if (found == null) {
            throw new DefinitionParameterException("No value found for type '" + NameCache.getCachedName(Reflection.getOrCreateKotlinClass(FilterEvent.class)) + '\'');
        } else {
            FilterEvent args = (FilterEvent)found;
            // The mapping is Exhibitors to FilterViewModel, Attendees to AttendeesFilterViewModel,
            // Speakers to SpeakersFilterViewModel, Sessions to SessionFilterViewModel and Food to
            // FoodFilterViewModel. Each parameter lambda closes over the event and the saved
            // state.
            if (args instanceof FilterEvent.Exhibitors) {
                return (BaseFilterViewModel) scope.get(Reflection.getOrCreateKotlinClass(FilterViewModel.class), null, (Function0<? extends ParametersHolder>) (() -> {
                    return buildExhibitorsParams(args, savedState);
                }));
            } else if (args instanceof FilterEvent.Attendees) {
                return (BaseFilterViewModel) scope.get(Reflection.getOrCreateKotlinClass(AttendeesFilterViewModel.class), null, (Function0<? extends ParametersHolder>) (() -> {
                    return buildAttendeesParams(args, savedState);
                }));
            } else if (args instanceof FilterEvent.Speakers) {
                return (BaseFilterViewModel) scope.get(Reflection.getOrCreateKotlinClass(SpeakersFilterViewModel.class), null, (Function0<? extends ParametersHolder>) (() -> {
                    return buildSpeakersParams(args, savedState);
                }));
            } else if (args instanceof FilterEvent.Sessions) {
                return (BaseFilterViewModel) scope.get(Reflection.getOrCreateKotlinClass(SessionFilterViewModel.class), null, (Function0<? extends ParametersHolder>) (() -> {
                    return buildSessionsParams(args, savedState);
                }));
            } else if (args instanceof FilterEvent.Food) {
                return (BaseFilterViewModel) scope.get(Reflection.getOrCreateKotlinClass(FoodFilterViewModel.class), null, (Function0<? extends ParametersHolder>) (() -> {
                    return buildParamsWithHandle(args, savedState);
                }));
            } else {
                // Any FilterEvent subtype not handled above ends up here.
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Used only for Food events. It casts without checking, so it relies on the caller having
     * matched the subtype; any other event throws ClassCastException. The parameters are the
     * event's argument followed by the saved state.
     */
    public static final ParametersHolder buildParamsWithHandle(FilterEvent event, SavedStateHandle savedState) {
        return ArgumentsKt.of(((FilterEvent.Food)event).getArg(), savedState);
    }

    /**
     * Exhibitors events only: the event's two arguments, in order, then the saved state.
     */
    public static final ParametersHolder buildExhibitorsParams(FilterEvent event, SavedStateHandle savedState) {
        return ArgumentsKt.of(((FilterEvent.Exhibitors)event).getFirstArg(), ((FilterEvent.Exhibitors)event).getSecondArg(), savedState);
    }

    /**
     * Attendees events only: the single argument, then the saved state.
     */
    public static final ParametersHolder buildAttendeesParams(FilterEvent event, SavedStateHandle savedState) {
        return ArgumentsKt.of(((FilterEvent.Attendees)event).getArg(), savedState);
    }

    /**
     * Speakers events only: first argument, second argument, then the saved state.
     */
    public static final ParametersHolder buildSpeakersParams(FilterEvent event, SavedStateHandle savedState) {
        return ArgumentsKt.of(((FilterEvent.Speakers)event).getFirstArg(), ((FilterEvent.Speakers)event).getSecondArg(), savedState);
    }

    /**
     * Sessions events only: first argument, second argument, then the saved state.
     */
    public static final ParametersHolder buildSessionsParams(FilterEvent event, SavedStateHandle savedState) {
        return ArgumentsKt.of(((FilterEvent.Sessions)event).getFirstArg(), ((FilterEvent.Sessions)event).getSecondArg(), savedState);
    }

    /**
     * Adds six definitions in the same pattern: a factory function, the root scope qualifier, a
     * BeanDefinition of kind Factory with no secondary types, a FactoryDefinition added to the
     * module, and an InstanceReference. Because the kind is Factory, a new instance is built for
     * each request, not a singleton.
     */
    public static final Unit defineModule(KoinModule module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // Requesting the base type BaseFilterViewModel runs createViewModel, which picks the concrete
        // model from the event.
        Function2 baseFactory = (scope, navParams) -> createViewModel((Scope2) scope, (ParametersHolder) navParams);
        Qualifier baseScope = ScopeRegistry.Companion.getRootScopeQualifier();
        // Registered under the abstract base class, so requests for BaseFilterViewModel go through
        // the event dispatch above.
        BeanDefinition baseDefinition = new BeanDefinition(baseScope, Reflection.getOrCreateKotlinClass(BaseFilterViewModel.class), null, baseFactory, Kind.Factory, CollectionsKt.emptyList(), null, 64, null);
        FactoryDefinition baseInstanceFactory = new FactoryDefinition(baseDefinition);
        module.addDefinition(baseInstanceFactory);
        new InstanceReference(module, baseInstanceFactory);

        // The exhibitors model is registered under FilterViewModel, the class that
        // resolveViewModel requests for Exhibitors events.
        ExhibitorsFilterViewModelFactory exhibitorsFactory = new ExhibitorsFilterViewModelFactory();
        Qualifier exhibitorsScope = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition exhibitorsDefinition = new BeanDefinition(exhibitorsScope, Reflection.getOrCreateKotlinClass(FilterViewModel.class), null, exhibitorsFactory, Kind.Factory, CollectionsKt.emptyList(), null, 64, null);
        FactoryDefinition exhibitorsInstanceFactory = new FactoryDefinition(exhibitorsDefinition);
        module.addDefinition(exhibitorsInstanceFactory);
        DefinitionBinder.bindVariables(new InstanceReference(module, exhibitorsInstanceFactory), null);

        // Registered under AttendeesFilterViewModel, the class requested for Attendees events.
        AttendeesFilterViewModelFactory attendeesFactory = new AttendeesFilterViewModelFactory();
        Qualifier attendeesScope = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition attendeesDefinition = new BeanDefinition(attendeesScope, Reflection.getOrCreateKotlinClass(AttendeesFilterViewModel.class), null, attendeesFactory, Kind.Factory, CollectionsKt.emptyList(), null, 64, null);
        FactoryDefinition attendeesInstanceFactory = new FactoryDefinition(attendeesDefinition);
        module.addDefinition(attendeesInstanceFactory);
        DefinitionBinder.bindVariables(new InstanceReference(module, attendeesInstanceFactory), null);

        // Registered under SpeakersFilterViewModel, the class requested for Speakers events.
        SpeakersFilterViewModelFactory speakersFactory = new SpeakersFilterViewModelFactory();
        Qualifier speakersScope = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition speakersDefinition = new BeanDefinition(speakersScope, Reflection.getOrCreateKotlinClass(SpeakersFilterViewModel.class), null, speakersFactory, Kind.Factory, CollectionsKt.emptyList(), null, 64, null);
        FactoryDefinition speakersInstanceFactory = new FactoryDefinition(speakersDefinition);
        module.addDefinition(speakersInstanceFactory);
        DefinitionBinder.bindVariables(new InstanceReference(module, speakersInstanceFactory), null);

        // Registered under FoodFilterViewModel, the class requested for Food events.
        FoodFilterViewModelFactory foodFactory = new FoodFilterViewModelFactory();
        Qualifier foodScope = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition foodDefinition = new BeanDefinition(foodScope, Reflection.getOrCreateKotlinClass(FoodFilterViewModel.class), null, foodFactory, Kind.Factory, CollectionsKt.emptyList(), null, 64, null);
        FactoryDefinition foodInstanceFactory = new FactoryDefinition(foodDefinition);
        module.addDefinition(foodInstanceFactory);
        DefinitionBinder.bindVariables(new InstanceReference(module, foodInstanceFactory), null);

        // Registered under SessionFilterViewModel, the class requested for Sessions events.
        SessionsFilterViewModelFactory sessionsFactory = new SessionsFilterViewModelFactory();
        Qualifier sessionsScope = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition sessionsDefinition = new BeanDefinition(sessionsScope, Reflection.getOrCreateKotlinClass(SessionFilterViewModel.class), null, sessionsFactory, Kind.Factory, CollectionsKt.emptyList(), null, 64, null);
        FactoryDefinition sessionsInstanceFactory = new FactoryDefinition(sessionsDefinition);
        module.addDefinition(sessionsInstanceFactory);
        DefinitionBinder.bindVariables(new InstanceReference(module, sessionsInstanceFactory), null);

        // The returned Unit exists only to satisfy the module builder's function type.
        return Unit.INSTANCE;
    }

    /**
     * The SavedStateHandle is resolved before the event is read. A scope with no handle therefore
     * fails here, even when the parameters also lack a FilterEvent.
     */
    public static final BaseFilterViewModel createViewModel(Scope2 scope, final ParametersHolder navParams) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(navParams, "navParams");
        SavedStateHandle savedState = (SavedStateHandle) scope.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), (Qualifier)null, (Function0)null);
        return resolveViewModel(scope, navParams, savedState);
    }

    /**
     * Returns the single module created when the class was initialized.
     */
    public static final KoinModule getModule() {
        return viewModelModule;
    }

}
