/*
 * Holds a Compose lambda singleton, created once with composableLambdaInstance under key
 * -458540999, whose content draws nothing. Calls flow from the stored Function3 through
 * invokeContent to content, which either records start and end trace events or skips to the group
 * end.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingScreenComposables {
    public static final LoadingScreenComposables instance = new LoadingScreenComposables();
    public static Function3 composable = ComposableLambdaKt.composableLambdaInstance(-458540999, false,
            (Function3) (it, composer, changed) -> invokeContent((Unit) it, (Composer) composer, (Integer) changed));

    public static Unit invokeContent(Unit it, Composer composer, int changed) {
        return content(it, composer, changed);
    }

    /**
     * With changed 16 the masked value (changed & 0x11) is 16, so the body may be skipped; with 17
     * or 0 it runs.
     */
    public static final Unit content(Unit it, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The body is empty; it only emits trace events when it has to run
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-458540999, changed, -1, "com.example.eventapp.features.bnetwork.loading.ComposableSingletons$BnetworkLoadingScreenKt.lambda$-458540999.<anonymous> (BnetworkLoadingScreen.kt:24)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the shared static lambda, not a new instance.
     */
    public final Function3 getLambda() {
        return composable;
    }
}
