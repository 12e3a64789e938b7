/*
 * Binds standard style interactions to a Mapbox map from within a composition. bindTo opens a
 * restart group and calls the inherited bind. It then registers itself as the block to rerun when
 * that group has to recompose.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.mapbox.maps.MapboxMap;

public final class StandardStyleInteractionsBinder extends BaseComposeBinder {

    public final void bindTo(MapboxMap mapboxMap, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(mapboxMap, "mapboxMap" );
        Composer composerStartRestartGroup = composer.startRestartGroup(1997494844);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1997494844, i, -1, "com.mapbox.maps.extension.compose.style.standard.generated.StandardStyleInteractionsState.BindTo (StandardStyleInteractionsState.kt:27)" );
        }
        // The caller's flags are shifted left by 3, masked with 896 and ORed with 8, with 2 as the
        // last argument. For example, i = 16 gives 128 & 896 = 128, and 128 | 8 = 136.
        bind(mapboxMap, null, composerStartRestartGroup, (i << 3) & 896 | 8, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        // When the composer returns no scope there is nothing to restart, so registration is
        // skipped.
        if (scopeUpdateScopeEndRestartGroup == null) {
            return;
        }
        final class RecomposeBlock extends Lambda implements Function2 {
            RecomposeBlock() {
                super(2);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int i2) {
                // Reruns bindTo with the captured map and the original flags, setting bit 1 on the
                // rerun.
                StandardStyleInteractionsBinder.this.bindTo(mapboxMap, composer2, i | 1);
            }
        }

        scopeUpdateScopeEndRestartGroup.updateScope(new RecomposeBlock());
    }
}
