/*
 * Factory function that AppModuleKt registers for AppViewModel. invoke casts both arguments, and
 * getViewModel builds a new AppViewModel from the scope's AppContext2 and Clock, each resolved
 * with no qualifier and no parameters; the parameters holder itself is otherwise unused.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

public final class ViewModelDefinition
        implements Function2 {
    public final ViewModel getViewModel(Scope2 scope, ParametersHolder parameters) {
        Intrinsics.l(scope, "$this$viewModel");
        Intrinsics.l(parameters, "it");
        return new AppViewModel((AppContext2) scope.get(Reflection.getOrCreateKotlinClass(AppContext2.class), null, null), (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return getViewModel((Scope2) scope, (ParametersHolder) parameters);
    }
}
