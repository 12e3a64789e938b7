/*
 * Builds MeetingsCalendarViewModel by resolving six dependencies from the DI scope, each looked up
 * by class alone with no qualifier or parameters. The untyped invoke casts its arguments and
 * delegates to the typed one.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource;

public final class MeetingsViewModelFactory implements Function2 {

    public final ViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The arguments are resolved in the order of the view model's constructor parameters, so
        // that order must stay aligned with the constructor if it changes.
        return new MeetingsCalendarViewModel((AppControllers) scope.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null),
                (DialogRequester) scope.get(Reflection.getOrCreateKotlinClass(DialogRequester.class), null, null),
                (EventDataSource) scope.get(Reflection.getOrCreateKotlinClass(EventDataSource.class), null, null),
                (FavoritesDataSource) scope.get(Reflection.getOrCreateKotlinClass(FavoritesDataSource.class), null, null),
                (MeetingsDataSource) scope.get(Reflection.getOrCreateKotlinClass(MeetingsDataSource.class), null, null),
                (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object it) {
        return invoke((Scope) scope, (ParametersHolder) it);
    }
}
