/*
 * Creates an AttendeesFilterViewModel from objects resolved in the given scope. The container
 * calls invoke with untyped arguments, and invoke casts them and hands them to create. create
 * looks up six dependencies by class, casts each one and passes them to the constructor. Apart
 * from the null check, params is never read.
 */
package app.core;

import androidx.lifecycle.ViewModel;

/**
 * Builds AttendeesFilterViewModel. Any unresolvable dependency throws from scope.get before the
 * constructor runs.
 */
public final class AttendeesFilterViewModelFactory implements Function2 {
    public final ViewModel create(Scope2 scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");

        // Each lookup passes no qualifier and no parameters, so the unqualified binding for each
        // class is used, in top-to-bottom order.
        Object controllers = scope.get(Reflection.getOrCreateKotlinClass(AppControllers.class), (Qualifier)null, (Function0)null);
        Object filter = scope.get(Reflection.getOrCreateKotlinClass(AttendeesFilter.class), (Qualifier)null, (Function0)null);
        Object config = scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), (Qualifier)null, (Function0)null);
        Object converter = scope.get(Reflection.getOrCreateKotlinClass(Converter.class), (Qualifier)null, (Function0)null);
        Object stateProvider = scope.get(Reflection.getOrCreateKotlinClass(SavedStateFlowProvider.class), (Qualifier)null, (Function0)null);
        app.core.AnalyticsLogger al = (app.core.AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), (Qualifier)null, (Function0)null);
        // The casts run only after all six lookups, so a binding of an unexpected type fails here
        // with ClassCastException.
        app.core.SavedStateFlowProvider ssf = (SavedStateFlowProvider) stateProvider;
        app.core.Converter con = (Converter) converter;
        app.core.AppConfig conf = (AppConfig) config;
        app.core.AttendeesFilter af = (AttendeesFilter) filter;
        app.core.AppControllers ac = (AppControllers) controllers;

        // Argument order must match the AttendeesFilterViewModel constructor.
        return new AttendeesFilterViewModel(ac, af, conf, con, ssf, al);
    }

    /**
     * The container calls this entry point; arguments of the wrong type fail these casts before
     * create runs.
     */
    @Override
    public Object invoke(Object scope, Object params) {
        return create((Scope2) scope, (ParametersHolder) params);
    }
}
