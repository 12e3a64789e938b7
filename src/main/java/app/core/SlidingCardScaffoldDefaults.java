/*
 * Builds the parameters for a sliding card scaffold during composition. When bit 2 of defaultMask
 * is set, cardOffset was omitted and is read from the theme's dimens. The top bar part comes from
 * ColoredTopBarScaffoldDefaults.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class SlidingCardScaffoldDefaults {
    public static final SlidingCardScaffoldDefaults INSTANCE = new SlidingCardScaffoldDefaults();

    public final SlidingCardScaffoldParams uiParams(BackgroundInfo backgroundInfo, float cardOffset, Composer composer, int changed, int defaultMask) {
        // Falls back to the themed offset when the caller left it at its default.
        if ((defaultMask & 2) != 0) {
            cardOffset = AppTheme.INSTANCE.getDimens(composer, AppTheme.stable).getCardOffset();
        }
        // The start and end of the trace event are both guarded by isTraceInProgress, so an event
        // is recorded only while tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1068444181, changed, -1, "com.garvivan.mwcapp.core.ui.scaffolds.SlidingCardScaffoldDefaults.uiParams (SlidingCardScaffold.kt:372)");
        }
        // Only the bits covered by changed & 14 are forwarded, with 48 ORed in, to the top bar's
        // uiParams call.
        SlidingCardScaffoldParams slidingCardScaffoldParams = new SlidingCardScaffoldParams(ColoredTopBarScaffoldDefaults.defaults.uiParams(backgroundInfo, composer, (changed & 14) | 48), cardOffset, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return slidingCardScaffoldParams;
    }
}
