/*
 * Holds two shared composable lambdas for asynchronous screen content: one draws the error screen
 * for a busy-state error, the other a full-size loading indicator. The static block creates both
 * once, and the singleton's getters hand out those same instances. Each lambda delegates to a
 * static method that reads the change flags, skips to the end of its group when nothing needs
 * redrawing, and otherwise renders between optional trace events.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AsyncContentLambdas {

    public static final AsyncContentLambdas INSTANCE = new AsyncContentLambdas();
    public static Function3 errorLambda;
    public static Function2 placeholderLambda;

    static {
        // The key given here is the same one used in errorContent's trace start, so both refer to
        // one group, and false creates the lambda as untracked.
        errorLambda = ComposableLambdaKt.composableLambdaInstance(1614365194,  false,
                (Function3) (error, composer, changed) -> errorContent((ErrorState.ScreenStateBusy) error, (Composer) composer, (Integer) changed));

        placeholderLambda = ComposableLambdaKt.composableLambdaInstance(-1157515132,  false,
                (Function2) (composer, changed) -> placeholderContent((Composer) composer, (Integer) changed));
    }

    public final Function2 getPlaceholderLambda() {
        return placeholderLambda;
    }

    public final Function3 getErrorLambda() {
        return errorLambda;
    }

    public static final Unit errorContent(ErrorState.ScreenStateBusy screenStateBusy, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(screenStateBusy, "error" );
        // When the caller supplied no change bits for the error, the composer is asked: 4 records
        // it as changed and 2 as the same.
        if ((i & 6) == 0) {
            i |= composer.changed(screenStateBusy) ? 4 : 2;
        }
        // The body runs unless the flags show the inputs unchanged and execution is not required;
        // skipping keeps the output emitted last time.
        if (!composer.shouldExecute((i & 19) != 18, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1614365194, i, -1, "com.garvivan.mwcapp.features.common.uistate.ComposableSingletons$AsyncContentKt.lambda$1614365194.<anonymous> (AsyncContent.kt:25)" );
            }
            // i & 14 keeps only the error's change bits, which are passed on to the error screen.
            AsyncContentKt.AppErrorScreen(screenStateBusy, composer, i & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit placeholderContent(Composer composer, int i) {
        // There are no parameters, so only the low bits of i decide whether to redraw.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1157515132, i, -1, "com.garvivan.mwcapp.features.common.uistate.ComposableSingletons$AsyncContentKt.lambda$-1157515132.<anonymous> (AsyncContent.kt:27)" );
            }
            // Passes null with a trailing mask of 1, the pattern used for default arguments, so
            // the indicator's first parameter takes its default.
            LoadingIndicators.MaxSizeLoadingIndicator(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
