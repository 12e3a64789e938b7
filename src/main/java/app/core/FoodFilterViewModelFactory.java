/*
 * Builds FoodFilterViewModel for the container. invoke casts the container's untyped arguments and
 * forwards them to create. create resolves the app controllers, the food filter selection, the
 * saved-state flow provider and the analytics logger, then passes them to the constructor. Unlike
 * the other filter factories, it needs no navigator and no ParamsHolder. Apart from its null
 * check, params is unused.
 */
package app.core;

import androidx.lifecycle.ViewModel;

/**
 * Builds FoodFilterViewModel from four scope dependencies; a missing one throws from scope.get.
 */
public final class FoodFilterViewModelFactory implements Function2 {
    public final ViewModel create(Scope2 scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");

        // Each lookup uses no qualifier and no parameter supplier, so the default binding for the
        // class is taken.
        Object controllers = scope.get(Reflection.getOrCreateKotlinClass(AppControllers.class), (Qualifier)null, (Function0)null);
        Object filter = scope.get(Reflection.getOrCreateKotlinClass(FoodFilterSelection.class), (Qualifier)null, (Function0)null);
        Object stateProvider = scope.get(Reflection.getOrCreateKotlinClass(SavedStateFlowProvider.class), (Qualifier)null, (Function0)null);
        app.core.AnalyticsLogger al = (app.core.AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), (Qualifier)null, (Function0)null);
        app.core.SavedStateFlowProvider ssf = (SavedStateFlowProvider) stateProvider;
        app.core.FoodFilterSelection ff = (FoodFilterSelection) filter;
        app.core.AppControllers ac = (AppControllers) controllers;

        // Argument order must match the FoodFilterViewModel constructor.
        return new FoodFilterViewModel(ac, ff, ssf, al);
    }

    /**
     * A wrong argument type fails the cast before create runs.
     */
    @Override
    public Object invoke(Object scope, Object params) {
        return create((Scope2) scope, (ParametersHolder) params);
    }
}
