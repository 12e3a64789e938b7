/*
 * A stateless singleton Compose content lambda with no receiver scope. It renders
 * MapboxMapPlaceholder's MapboxMap with all five arguments defaulted, and skips when recomposition
 * allows it.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class MapboxMapLambda5 extends LambdaBase implements Function2 {
    public static final MapboxMapLambda5 INSTANCE = new MapboxMapLambda5();

    public MapboxMapLambda5() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the changed Integer and returns Unit so the object fits Function2.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-965542083, i, -1, "com.mapbox.maps.extension.compose.ComposableSingletons$MapboxMapKt.lambda-5.<anonymous> (MapboxMap.kt:68)");
        }
        // A changed word of 0 passes no information about the arguments, and 31 marks all five as
        // defaulted.
        MapboxMapPlaceholder.MapboxMap(null, null, null, null, null, composer, 0, 31);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
