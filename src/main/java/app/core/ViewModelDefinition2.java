/*
 * Builds a BadgeSyncController for Koin: invoke casts its two arguments, and create resolves
 * AppControllers, BadgeCountManager and SendbirdChatHelper from the scope with no qualifier or
 * parameters and passes them to the constructor in that order.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import androidx.lifecycle.ViewModel;

public final class ViewModelDefinition2 implements Function2 {
    public final ViewModel create(Scope viewModel, ParametersHolder it2) {
        // Both checks throw when an argument is null; the parameters are checked but never read.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it2, "it");
        AppControllers appControllers = (AppControllers) viewModel.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null);
        return new BadgeSyncController(appControllers, (BadgeCountManager) viewModel.get(Reflection.getOrCreateKotlinClass(BadgeCountManager.class), null, null), (SendbirdChatHelper) viewModel.get(Reflection.getOrCreateKotlinClass(SendbirdChatHelper.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
