/*
 * Composable helper that reads the StateValue held in a MutableState and, only when that value
 * reports it is initialized, calls the two-argument action with the given name and the current
 * value. It follows the Compose restart-group protocol: it folds per-parameter change bits into a
 * flags word, skips its body when nothing changed and the composer is skipping, and registers a
 * restart block that re-runs it with the same three arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActionWhenNotInitialKt {
    public static final void actionWhenNotInitial(final Function2 action, final MutableState state, final String name, Composer composer, final int i) {
        int i2;
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(name, "name");
        Composer composerStartRestartGroup = composer.startRestartGroup(-176030388);
        // For each parameter whose bits in i are still zero, the composer is asked whether it
        // changed: action adds 4 or 2, state adds 32 or 16, and name adds 256 or 128.
        if ((i & 14) == 0) {
            i2 = (composerStartRestartGroup.changed(action) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= composerStartRestartGroup.changed(state) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= composerStartRestartGroup.changed(name) ? 256 : 128;
        }
        // With all three reported unchanged and the lowest bit clear, the masked word is 2|16|128
        // = 146, so the body is skipped only in that case and only while the composer allows
        // skipping.
        if ((i2 & 731) == 146 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-176030388, i, -1, "com.mapbox.maps.extension.compose.style.ActionWhenNotInitial (PropertyTypes.kt:23)");
            }
            StateValue stateValue = (StateValue) state.getValue();
            if (stateValue.isInitialized()) {
                action.invoke(name, stateValue.getValue());
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup == null) {
            return;
        }
        final class RestartBlock extends LambdaBase implements Function2 {
            public RestartBlock() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int i6) {
                // i | 1 sets the lowest bit, which is inside mask 731 but not part of 146, so a
                // restart never takes the skip path and always re-reads the state.
                ActionWhenNotInitialKt.actionWhenNotInitial(action, state, name, composer2, i | 1);
            }
        }
        scopeUpdateScopeEndRestartGroup.updateScope(new RestartBlock());
    }
}
