/*
 * A stateless singleton Compose content lambda. It renders its MapboxMapScopeTwo receiver's
 * MapboxMap with all sixteen leading arguments defaulted, and skips when recomposition finds no
 * change.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class MapboxMapLambda2 extends LambdaBase implements TriFunction {
    public static final MapboxMapLambda2 INSTANCE = new MapboxMapLambda2();

    public MapboxMapLambda2() {
        super(3);
    }

    public final void renderContent(MapboxMapScopeTwo mapboxMapScopeTwo, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(mapboxMapScopeTwo, "$this$null");
        // When the scope's change bits (mask 14) are unset, the composer decides: 4 if the scope
        // changed, 2 if it is the same.
        if ((changed & 14) == 0) {
            changed |= composer.changed(mapboxMapScopeTwo) ? 4 : 2;
        }
        // Skip when nothing changed and the composer allows skipping
        if (!((changed & 91) == 18 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2060339086, changed, -1, "com.mapbox.maps.extension.compose.ComposableSingletons$MapboxMapKt.lambda-2.<anonymous> (MapboxMap.kt:61)");
            }
            // The first changed word is 0. The scope's bits go into the second word through 14 <<
            // 18 = 3670016, and 65535 marks the sixteen leading arguments as defaulted.
            mapboxMapScopeTwo.MapboxMap(null, null, null, 0L, 0L, 0L, 0.0f, 0.0f, 0.0f, 0.0f, 0L, false, 0L, false, 0.0f, false, composer, 0, (changed << 18) & 3670016, 65535);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Unboxes the changed Integer and returns Unit, as the three-argument function contract
        // expects.
        renderContent((MapboxMapScopeTwo) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
