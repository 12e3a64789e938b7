/*
 * Draws a time divider by passing color, thickness and modifier on to
 * ScheduleComposables.TimeDivider. Drawing is skipped when the recorded change flags show the
 * inputs are unchanged. ComposableSingletons3 exposes this singleton wrapped as a composable
 * lambda, and its invoke casts and unboxes the five arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public final class DividerPreviewB implements FiveArgFunction {
    public static final DividerPreviewB INSTANCE = new DividerPreviewB();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Arguments come in as Object: the Color wrapper becomes a long, Dp becomes a float, and
        // the last Number supplies the change flags.
        render(((Color) obj).unbox_impl(), ((Dp) obj2).unbox_impl(), (Modifier) obj3, (Composer) obj4, ((Number) obj5).intValue());
        return Unit.INSTANCE;
    }

    public final void render(long color, float thickness, Modifier modifier, Composer composer, int changed) {
        int dirty;
        Intrinsics.l(modifier, "modifier");
        // The flag word gives each parameter a two-bit field (6 for color, 48 for thickness, 384
        // for modifier). When the caller left a field at 0, composer.changed fills it with 4, 32
        // or 256 for a new value, or 2, 16 or 128 for the same value.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(thickness) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        // Skip when no parameter changed and the composer allows it.
        if (composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1785290117, dirty, -1, "com.example.schedule.schedule.ComposableSingletons$SchedulesListPagerKt.lambda$-1785290117.<anonymous> (SchedulesListPager.kt:77)");
            }
            ScheduleComposables.TimeDivider(color, thickness, modifier, composer, dirty & 1022, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Reached when the composer allows skipping, so the group's previous output is kept.
        composer.skipToGroupEnd();
    }
}
