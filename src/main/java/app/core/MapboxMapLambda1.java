/*
 * A stateless singleton Compose content lambda. It renders its MapboxMapScope receiver's MapboxMap
 * with all leading arguments defaulted, and skips the call when recomposition reports nothing
 * changed.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class MapboxMapLambda1 extends LambdaBase implements TriFunction {
    public static final MapboxMapLambda1 INSTANCE = new MapboxMapLambda1();

    public MapboxMapLambda1() {
        super(3);
    }

    public final void renderContent(MapboxMapScope mapboxMapScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(mapboxMapScope, "$this$null");
        // Bits 1 to 3 of changed describe the scope. When they are unset, the composer is asked:
        // it sets 4 if the scope changed and 2 if it is the same.
        if ((changed & 14) == 0) {
            changed |= composer.changed(mapboxMapScope) ? 4 : 2;
        }
        // Skip when nothing changed and the composer allows skipping
        if (!((changed & 91) == 18 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-485960082, changed, -1, "com.mapbox.maps.extension.compose.ComposableSingletons$MapboxMapKt.lambda-1.<anonymous> (MapboxMap.kt:60)");
            }
            // 14 << 18 is 3670016, so the scope's change bits move into the callee's slot for that
            // parameter. The mask 63 marks the six leading arguments as defaulted.
            mapboxMapScope.MapboxMap(null, null, null, false, false, null, composer, (changed << 18) & 3670016, 63);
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
        renderContent((MapboxMapScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
