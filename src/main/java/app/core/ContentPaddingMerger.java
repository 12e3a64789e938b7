/*
 * Compose helpers. One adds two sets of padding edge by edge, resolving start and end for the
 * current layout direction. The other applies a modifier transform only when a flag is set.
 */
package app.core;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Dp;

public abstract class ContentPaddingMerger {
    /**
     * Adds the two paddings edge by edge. For example, start 8dp plus start 16dp gives 24dp, and
     * top 4dp plus top 0dp gives 4dp. Start and end are resolved for both operands using the
     * layout direction read from the composition local, so in a right-to-left layout start means
     * the right edge on both sides before they are summed.
     */
    public static final PaddingValues plus(final PaddingValues paddingValues, final PaddingValues other, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(paddingValues, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        // Trace start and trace end sit behind the same check, so a trace records this call as one
        // event.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-531056994, changed, -1, "com.garvivan.mwcapp.utils.compose.plus (ComposeUtils.kt:10)");
        }
        PaddingValues result = PaddingKt.PaddingValues_a9UjIt4(
                Dp.constructor_impl(PaddingKt.calculateStartPadding(paddingValues, composer.consume(CompositionLocalsKt.getLocalLayoutDirection()))
                        + PaddingKt.calculateStartPadding(other, composer.consume(CompositionLocalsKt.getLocalLayoutDirection()))),
                Dp.constructor_impl(paddingValues.calculateTopPadding_D9Ej5fM() + other.calculateTopPadding_D9Ej5fM()),
                Dp.constructor_impl(PaddingKt.calculateEndPadding(paddingValues, composer.consume(CompositionLocalsKt.getLocalLayoutDirection()))
                        + PaddingKt.calculateEndPadding(other, composer.consume(CompositionLocalsKt.getLocalLayoutDirection()))),
                Dp.constructor_impl(paddingValues.calculateBottomPadding_D9Ej5fM() + other.calculateBottomPadding_D9Ej5fM()));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return result;
    }

    public static final Modifier modifyIf(Modifier modifier, final boolean condition, UnaryCallback modify) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(modify, "modify");
        // When condition is false, modify is never called and the receiver comes back unchanged.
        return !condition ? modifier : (Modifier) modify.invoke(modifier);
    }
}
