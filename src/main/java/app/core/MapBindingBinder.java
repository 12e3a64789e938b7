/*
 * Attaches a binder to a MapboxMap inside a Compose restartable group. bindTo opens the group,
 * emits trace events while tracing is active, calls attach, and closes the group. It then
 * registers a lambda so that Compose can re-run bindTo with the same map when the group is
 * invalidated.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.mapbox.maps.MapboxMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapBindingBinder extends BaseComposeBinder {
    public final void bindTo(final MapboxMap mapboxMap, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(mapboxMap, "mapboxMap");
        // The same group key is used for startRestartGroup and traceEventStart.
        Composer startRestartGroup = composer.startRestartGroup(-664598343);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-664598343, changed, -1, "com.mapbox.maps.extension.compose.style.interactions.StyleInteractionsState.BindTo (StyleInteractionsState.kt:35)");
        }
        // The caller's changed bits are shifted left by three and masked with 896 before being
        // ORed with 8. For example, changed = 112 gives (112 << 3) & 896 = 896, so the flags
        // become 904, while changed = 2 gives 0 and leaves 8.
        attach(mapboxMap, null, startRestartGroup, 8 | ((changed << 3) & 896), 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = startRestartGroup.endRestartGroup();
        // When there is no scope to update, no restart lambda is registered.
        if (scopeUpdateScopeEndRestartGroup == null) {
            return;
        }
        // Re-runs bindTo when Compose restarts this group
        final class RestartBinding extends Lambda implements Function2 {
            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            RestartBinding() {
                super(2);
            }

            public final void invoke(Composer composer2, int i) {
                // Reuses the captured map and changed value, setting the lowest bit of changed on
                // each restart.
                MapBindingBinder.this.bindTo(mapboxMap, composer2, changed | 1);
            }
        }
        scopeUpdateScopeEndRestartGroup.updateScope(new RestartBinding());
    }
}
