/*
 * Renders a Compose screen from a view model's UI state. BnetworkLoadingScreen turns the view
 * model's getUiState() into a Compose State through StateCollector.collect and reads its
 * ErrorState value. It also remembers a back-click callback bound to the view model and passes
 * both to BnetworkPermissionsContent. That function shows the state through AsyncContent with a
 * fixed loading composable. Each composable registers a restart lambda that calls itself again
 * with the same arguments, so Compose can recompose it alone.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;

import app.core.E41;
import app.core.Zk4;
import app.core.pp1;

public abstract class BnetworkLoadingScreenKt {
    public static final void BnetworkLoadingScreen(final BnetworkLoadingViewModel viewModel, Composer $composer, final int $changed) {
        int i;
        Object value;
        pp1.l(viewModel, "viewModel");
        Composer composer = $composer.startRestartGroup(-246618414);
        // When bits 1 and 2 of $changed are clear, the caller gave no change info for viewModel,
        // so it is compared here by instance and 4 (changed) or 2 (same) is ORed in.
        if (($changed & 6) == 0) {
            i = (composer.changedInstance(viewModel) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        // Example: with $changed 0 and the same view model, i is 2, so (i & 3) is 2 and the body
        // may be skipped. A new view model gives 4, and a restart adds bit 1, and either one makes
        // the first argument true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-246618414, i, -1, "com.example.eventapp.features.bnetwork.loading.BnetworkLoadingScreen (BnetworkLoadingScreen.kt:9)");
            }
            State uiState = StateCollector.collect(viewModel.getUiState(), null, composer, 0, 1);
            // Reading the State's value during composition subscribes this scope, so a new UI
            // state makes Compose rerun this function.
            ErrorState state = asUiState(uiState);
            boolean invalid = composer.changedInstance(viewModel);
            Object remembered = composer.rememberedValue();
            // The callback is rebuilt only when the view model instance changes or nothing is
            // remembered yet. Otherwise the same object is reused, which keeps its identity stable
            // across recompositions.
            if (invalid || remembered == Composer.Companion_2.getEmpty()) {
                value = new OnBackClick(viewModel);
                composer.updateRememberedValue(value);
            } else {
                value = remembered;
            }
            E41 function0 = (E41) value;
            BnetworkPermissionsContent(state, function0, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        // When a scope is returned, the lambda lets Compose rerun just this function with its
        // original arguments.
        if (scope != null) {
            scope.updateScope((restartComposer, changed) -> loadingScreenRestart(viewModel, $changed, (Composer) restartComposer, (Integer) changed));
        }
    }

    /**
     * Adapts viewModel.onBackClick as an E41 callback object; the super arguments record arity 0,
     * the receiver, its class, and the method's name and signature.
     */
    private static final class OnBackClick extends FunctionReferenceBase implements E41 {
        OnBackClick(Object receiver) {
            super(0, receiver, BnetworkLoadingViewModel.class, "onBackClick", "onBackClick()V", 0);
        }

        public final void invokeOnBackClick() {
            ((BnetworkLoadingViewModel) this.receiver).onBackClick();
        }

        @Override
        public Object invoke() {
            // Calls onBackClick on the receiver on every invoke and then returns Zk4.a.
            invokeOnBackClick();
            return Zk4.a;
        }
    }

    public static final ErrorState asUiState(State<? extends ErrorState> state) {
        return state.getValue();
    }

    public static final Zk4 loadingScreenRestart(BnetworkLoadingViewModel bnetworkLoadingViewModel, int i, Composer composer, int i2) {
        // ORing 1 into the original flags forces the rerun to execute its body instead of
        // skipping.
        BnetworkLoadingScreen(bnetworkLoadingViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Zk4.a;
    }

    public static final void BnetworkPermissionsContent(final ErrorState state, final E41 onBackClick, Composer $composer, final int $changed) {
        int i;
        Composer composer = $composer.startRestartGroup(1807987440);
        if (($changed & 6) == 0) {
            // The state is compared with changed(), which uses equality, unlike the instance
            // comparison used for the view model.
            i = (composer.changed(state) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1807987440, i, -1, "com.example.eventapp.features.bnetwork.loading.BnetworkPermissionsContent (BnetworkLoadingScreen.kt:23)");
            }
            // (i & 14) forwards only the state's change bits to AsyncContent, so it can skip when
            // the state is unchanged.
            AsyncContentKt.AsyncContent(state, null, null, LoadingScreenComposables.instance.getComposable(), composer, (i & 14) | 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, changed) -> permissionsContentRestart(state, onBackClick, $changed, (Composer) restartComposer, (Integer) changed));
        }
    }

    public static final Zk4 permissionsContentRestart(ErrorState errorState, E41 function0, int i, Composer composer, int i2) {
        BnetworkPermissionsContent(errorState, function0, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Zk4.a;
    }
}
