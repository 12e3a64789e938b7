/*
 * A stateless singleton Compose content lambda. It renders its MapboxMapScopeThree receiver's
 * MapboxMap with the three leading arguments defaulted, and skips when recomposition finds no
 * change.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class MapboxMapLambda3 extends LambdaBase implements TriFunction {
    public static final MapboxMapLambda3 INSTANCE = new MapboxMapLambda3();

    public MapboxMapLambda3() {
        super(3);
    }

    public final void renderContent(MapboxMapScopeThree mapboxMapScopeThree, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(mapboxMapScopeThree, "$this$null");
        // When the scope's change bits (mask 14) are unset, the composer decides: 4 if the scope
        // changed, 2 if it is the same.
        if ((changed & 14) == 0) {
            changed |= composer.changed(mapboxMapScopeThree) ? 4 : 2;
        }
        // Skip when nothing changed and the composer allows skipping
        if (!((changed & 91) == 18 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(986695798, changed, -1, "com.mapbox.maps.extension.compose.ComposableSingletons$MapboxMapKt.lambda-3.<anonymous> (MapboxMap.kt:62)");
            }
            // 14 << 9 is 7168, which shifts the scope's bits past the three leading arguments'
            // slots. The mask 7 marks those three arguments as defaulted.
            mapboxMapScopeThree.MapboxMap(null, null, null, composer, (changed << 9) & 7168, 7);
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
        renderContent((MapboxMapScopeThree) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
