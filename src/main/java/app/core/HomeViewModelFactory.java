/*
 * Resolves AppControllers, DialogRequester, ConnectionManager and UpcomingEventsSource from the
 * scope by class and passes them to a new HomeViewModel. invoke casts its untyped arguments and
 * delegates to create.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public final class HomeViewModelFactory implements Function2 {

    public final ViewModel create(Scope2 scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The params holder is checked but never read.
        Intrinsics.checkNotNullParameter(params, "it");
        Object appControllers = scope.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null);
        Object dialogRequester = scope.get(Reflection.getOrCreateKotlinClass(DialogRequester.class), null, null);
        Object connectionManager = scope.get(Reflection.getOrCreateKotlinClass(ConnectionManager.class), null, null);
        // This lookup is cast at once, while the other three are cast after all lookups; a binding
        // of the wrong type fails with ClassCastException either way.
        UpcomingEventsSource pushNotifications = (UpcomingEventsSource) scope.get(Reflection.getOrCreateKotlinClass(UpcomingEventsSource.class), null, null);
        ConnectionManager connectionManagerCast = (ConnectionManager) connectionManager;
        DialogRequester dialogRequesterCast = (DialogRequester) dialogRequester;
        AppControllers appControllersCast = (AppControllers) appControllers;
        return new HomeViewModel(appControllersCast, dialogRequesterCast, connectionManagerCast, pushNotifications);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return create((Scope2) scope, (ParametersHolder) params);
    }
}
