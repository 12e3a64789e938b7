/*
 * Draws a time label by forwarding its six inputs to ScheduleComposables.TimeLabel in the order
 * the callee declares. The call happens every time, because this renderer makes no skip decision
 * of its own. The singleton lives in ComposableSingletons3 as a composable lambda reached through
 * invoke.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.text.TextStyle;

public final class TimeLabelPreviewB implements PageDecoration {
    public static final TimeLabelPreviewB INSTANCE = new TimeLabelPreviewB();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        // The eight Object arguments are cast in place: the Color is unboxed to long, the Boolean
        // to boolean, and the last Number becomes the change flags.
        render((Instant2) obj, ((Color) obj2).unbox_impl(), (TextStyle) obj3, (Modifier) obj4, (HorizontalAlignmentLine) obj5, ((Boolean) obj6).booleanValue(), (Composer) obj7, ((Number) obj8).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Instant2 time, long color, TextStyle textStyle, Modifier modifier, HorizontalAlignmentLine timeLabelAlignmentLine, boolean highlighted, Composer composer, int changed) {
        Intrinsics.l(time, "time");
        Intrinsics.l(textStyle, "textStyle");
        Intrinsics.l(modifier, "modifier");
        Intrinsics.l(timeLabelAlignmentLine, "timeLabelAlignmentLine");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1128383378, changed, -1, "com.example.schedule.schedule.ComposableSingletons$SchedulesListPagerKt.lambda$-1128383378.<anonymous> (SchedulesListPager.kt:74)");
        }
        // Change flags are moved to the callee's parameter positions.
        ScheduleComposables.TimeLabel(time, color, textStyle, timeLabelAlignmentLine, highlighted, modifier, composer, (changed & 1022) | ((changed >> 3) & 7168) | ((changed >> 3) & 57344) | ((changed << 6) & 458752), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
