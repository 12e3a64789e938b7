/*
 * A stateless singleton Compose content lambda. It renders its MapboxMapScopeFour receiver's
 * MapboxMap with the six leading arguments defaulted, and skips when recomposition finds no
 * change.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class MapboxMapLambda4 extends LambdaBase implements TriFunction {
    public static final MapboxMapLambda4 INSTANCE = new MapboxMapLambda4();

    public MapboxMapLambda4() {
        super(3);
    }

    public final void renderContent(MapboxMapScopeFour mapboxMapScopeFour, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(mapboxMapScopeFour, "$this$null");
        // When the scope's change bits (mask 14) are unset, the composer decides: 4 if the scope
        // changed, 2 if it is the same.
        if ((changed & 14) == 0) {
            changed |= composer.changed(mapboxMapScopeFour) ? 4 : 2;
        }
        // Skip when nothing changed and the composer allows skipping
        if (!((changed & 91) == 18 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2010590066, changed, -1, "com.mapbox.maps.extension.compose.ComposableSingletons$MapboxMapKt.lambda-4.<anonymous> (MapboxMap.kt:63)");
            }
            // 14 << 18 is 3670016, so the scope's bits land in the callee's slot for that
            // parameter. The mask 63 marks the six leading arguments as defaulted.
            mapboxMapScopeFour.MapboxMap(null, null, null, 0L, null, null, composer, (changed << 18) & 3670016, 63);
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
        renderContent((MapboxMapScopeFour) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
