/*
 * Composable screen that shows a titled detail scaffold and routes its back action to the view
 * model. DsactScreen collects the view model's state into Compose state, reads the current
 * BackgroundInfo and passes it, with a remembered back callback, to DsactScreenContent.
 * DsactScreenContent resolves the title string, derives top-bar parameters from the state and
 * hands everything to coloredTopBarScaffold. Both composables follow the restart-group protocol:
 * they skip when their change bits show nothing changed, and they register a lambda that reruns
 * them with the same arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;

public abstract class DsactScreenKt {

    /**
     * $changed carries change bits from the caller: bit 0 forces execution, and bits 1 and 2
     * describe viewModel.
     */
    public static final void DsactScreen(DsactViewModel viewModel, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Composer startRestartGroup = composer.startRestartGroup(1288962092);
        int i = $changed;
        // When the caller left viewModel's slot undecided (bits 1 and 2 both clear), the composer
        // compares the instance itself and records 4 for changed or 2 for the same.
        if ((i & 6) == 0) {
            i |= startRestartGroup.changedInstance(viewModel) ? 4 : 2;
        }
        // The body is skipped only when the slot reads exactly 2 and the force bit is clear. For
        // example, i = 2 gives 2 & 3 = 2 and may skip, while i = 4 or i = 3 runs.
        if (startRestartGroup.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1288962092, i, -1, "com.garvivan.mwcapp.features.dsact.DsactScreen (DsactScreen.kt:26)");
            }
            // Reading the State value here subscribes this scope, so each new state value
            // recomposes DsactScreen.
            BackgroundInfo dsactScreen$rememberUiState = rememberUiState(StateCollector.collectAsState(viewModel.getState(), null, startRestartGroup, 0, 1));
            boolean changedInstance = startRestartGroup.changedInstance(viewModel);
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The back callback is built once and reused across recompositions, and it is rebuilt
            // only when a different view model instance arrives. Keeping the same reference lets
            // DsactScreenContent see onBackClick as unchanged.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // Bound reference to viewModel::onBackClick
                final class OnBackClickReference extends FunctionReferenceImpl implements Function0 {
                    @Override
                    public Object invoke() {
                        invokeOnBackClick();
                        return Unit.INSTANCE;
                    }

                    public final void invokeOnBackClick() {
                        ((DsactViewModel) receiver).onBackClick();
                    }

                    public OnBackClickReference(Object boundReceiver) {
                        super(0, boundReceiver, DsactViewModel.class, "onBackClick", "onBackClick()V", 0);
                    }
                }
                rememberedValue = new OnBackClickReference(viewModel);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // Passing 0 leaves both argument slots undecided, so DsactScreenContent compares each
            // argument itself.
            DsactScreenContent(dsactScreen$rememberUiState, (Function0) ((FunctionDescriptor) rememberedValue), startRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // When a restart scope exists, the registered lambda reruns DsactScreen with the same view
        // model and original flags.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((given0, given1) -> dsactScreenRecompose(viewModel, $changed, (Composer) given0, (Integer) given1));
        }
    }

    public static final BackgroundInfo rememberUiState(State<BackgroundInfo> state) {
        return (BackgroundInfo) state.getValue();
    }

    public static final Unit dsactScreenRecompose(DsactViewModel viewModel, int changed, Composer composer, int dirty) {
        // ORing in 1 sets the force bit, so the rerun cannot take the skip branch.
        DsactScreen(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * uiState uses bits 1 and 2 (mask 6) and onBackClick uses bits 4 and 5 (mask 48), with bit 0
     * as the force flag.
     */
    public static final void DsactScreenContent(BackgroundInfo uiState, Function0 onBackClick, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(onBackClick, "onBackClick");
        Composer startRestartGroup = composer.startRestartGroup(1176231500);
        int i = $changed;
        if ((i & 6) == 0) {
            i |= startRestartGroup.changed(uiState) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            // Same resolution as for uiState, recording 32 for changed and 16 for the same in the
            // onBackClick slot.
            i |= startRestartGroup.changedInstance(onBackClick) ? 32 : 16;
        }
        // 0x13 masks bits 0, 1 and 4. The result equals 18 (16 + 2) only when both slots report
        // unchanged and no force is set, and that is the one case that skips.
        if (startRestartGroup.shouldExecute((i & 0x13) != 18, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1176231500, i, -1, "com.garvivan.mwcapp.features.dsact.DsactScreenContent (DsactScreen.kt:39)");
            }
            String resString = ComposeResourceStringsKt.getResString("settings.dsact.title", null, startRestartGroup, 6, 2);
            // Forwards uiState's own change bits (i & 0xe) and fixes 0x30 in the slot for the
            // second argument.
            ColoredTopBarUiParams uiParams = ColoredTopBarScaffoldDefaults.defaults.uiParams(uiState, startRestartGroup, 0x30 | (i & 0xe));
            ExitNavigation back = ExitNavigation.Back;
            // True only when the onBackClick slot reads exactly 32, which forces the wrapper below
            // to be rebuilt.
            boolean changed = (i & 0x70) == 32;
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // The cached wrapper calls the onBackClick captured when it was created, which is
                // why it must be rebuilt whenever onBackClick changes.
                rememberedValue = (Function0) () -> invokeOnBack(onBackClick);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // Passes null for the two optional arguments and the shared padded-screen lambda from
            // DsactSingletons as the content.
            DetailScaffoldsKt.coloredTopBarScaffold(resString, uiParams, back, (Function0) rememberedValue, null, null, DsactSingletons.INSTANCE.getPaddedScreenLambda(), startRestartGroup, 1573248, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((given0, given1) -> dsactScreenContentRecompose(uiState, onBackClick, $changed, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * Runs the callback and returns Unit so the call fits the Function0 shape the wrapper needs.
     */
    public static final Unit invokeOnBack(Function0 onBack) {
        onBack.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit dsactScreenContentRecompose(BackgroundInfo uiState, Function0 onBackClick, int changed, Composer composer, int dirty) {
        // Like dsactScreenRecompose, this forces a rerun with the same uiState and onBackClick.
        DsactScreenContent(uiState, onBackClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
