/*
 * Resolves a color resource to a Compose color inside a composition, taking the Android context
 * from the composition's local context.
 */
package app.core;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ComposeResourceColors {

    public static final long colorResource(ColorResource colorResource, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(colorResource, "resource" );
        // The replace group opened here is closed by endReplaceGroup before returning, which keeps
        // the composer's group structure balanced.
        composer.startReplaceGroup(215132362);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(215132362, i, -1, "dev.icerock.moko.resources.compose.colorResource (ColorResource.kt:13)" );
        }
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // resolveColor gives a color from the context, which ColorKt.Color turns into the long
        // value Compose uses for colors.
        long color = ColorKt.Color(colorResource.resolveColor(context));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }
}
