/*
 * Installs Compose content into a ComposeView: the app theme wrapping a generic dialogs handler
 * that is driven by a DialogRequester. setDialogContent builds the outer composable lambda,
 * initDialogsContent applies AppTheme around a remembered inner lambda, and dialogRequesterContent
 * renders GenericDialogsHandler with the same requester. The two content functions follow the same
 * pattern: they run their body only when the composer says the group must execute, bracket it with
 * trace events while tracing is active, and otherwise skip to the group's end.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeDialogBridge {
    public static final ComposeDialogBridge INSTANCE = new ComposeDialogBridge();

    /**
     * Both arguments are checked for null before any content is set, so a null view or requester
     * fails immediately rather than during composition.
     */
    public static final void setDialogContent(ComposeView composeView, DialogRequester dialogRequester) {
        Intrinsics.checkNotNullParameter(composeView, "composeView");
        Intrinsics.checkNotNullParameter(dialogRequester, "dialogRequester");
        // The requester is captured by the lambda, so every recomposition of this view reads the
        // same DialogRequester instance.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(494204484, true, (Function2) (composer, changed) -> initDialogsContent(dialogRequester, (Composer) composer, (Integer) changed)));
    }

    public static final Unit initDialogsContent(DialogRequester dialogRequester, Composer composer, int changed) {
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // body is not run and the previous output of this group is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(494204484, changed, -1, "com.garvivan.mwcapp.core.dialogs.ComposeDialogBridge.initDialogs.<anonymous> (ComposeDialogBridge.kt:14)");
            }
            // The inner content is remembered by the composer, so recompositions of the theme do
            // not build a new lambda each time.
            AppThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(15531375, true, (Function2) (composer2, changed2) -> dialogRequesterContent(dialogRequester, (Composer) composer2, (Integer) changed2), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping must still close the group so the composer's slot table stays aligned.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit dialogRequesterContent(DialogRequester dialogRequester, Composer composer, int changed) {
        // Same skip rule as initDialogsContent, applied to the inner group inside the theme.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(15531375, changed, -1, "com.garvivan.mwcapp.core.dialogs.ComposeDialogBridge.initDialogs.<anonymous>.<anonymous> (ComposeDialogBridge.kt:15)");
            }
            // All dialog rendering is delegated here; this function only supplies the requester.
            GenericDialogsHandlerKt.GenericDialogsHandler(dialogRequester, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
