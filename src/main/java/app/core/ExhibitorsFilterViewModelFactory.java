/*
 * Builds the exhibitors filter model from six scope dependencies. The result is a FilterViewModel,
 * and ViewModelModule registers this factory under that class. invoke casts the container's
 * untyped arguments and hands them to create. After the null check, params is not read.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public final class ExhibitorsFilterViewModelFactory implements Function2 {
    public final ViewModel create(Scope2 scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");

        // A lookup that cannot be resolved throws from scope.get, so no model is built. Unlike the
        // attendees factory, this one needs a FilterNavigator and a ParamsHolder.
        Object controllers = scope.get(Reflection.getOrCreateKotlinClass(AppControllers.class), (Qualifier)null, (Function0)null);
        Object filter = scope.get(Reflection.getOrCreateKotlinClass(ExhibitorsFilter.class), (Qualifier)null, (Function0)null);
        Object navigator = scope.get(Reflection.getOrCreateKotlinClass(FilterNavigator.class), (Qualifier)null, (Function0)null);
        Object holder = scope.get(Reflection.getOrCreateKotlinClass(ParamsHolder.class), (Qualifier)null, (Function0)null);
        Object stateProvider = scope.get(Reflection.getOrCreateKotlinClass(SavedStateFlowProvider.class), (Qualifier)null, (Function0)null);
        app.core.AnalyticsLogger al = (app.core.AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), (Qualifier)null, (Function0)null);
        app.core.SavedStateFlowProvider ssf = (SavedStateFlowProvider) stateProvider;
        app.core.ParamsHolder ph = (ParamsHolder) holder;
        app.core.FilterNavigator fn = (FilterNavigator) navigator;
        app.core.ExhibitorsFilter ef = (ExhibitorsFilter) filter;
        app.core.AppControllers ac = (AppControllers) controllers;

        // The arguments go to the FilterViewModel constructor in positional order, and that order
        // must match its parameter list.
        return new FilterViewModel(ac, ef, fn, ph, ssf, al);
    }

    /**
     * Casts the raw container arguments; a wrong type throws ClassCastException before any lookup
     * happens.
     */
    @Override
    public Object invoke(Object scope, Object params) {
        return create((Scope2) scope, (ParametersHolder) params);
    }
}
