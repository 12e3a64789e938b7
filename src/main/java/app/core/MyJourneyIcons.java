/*
 * Holds one Compose back-arrow icon as a stored composable lambda. backIconComposable wraps
 * BackIcon, and BackIcon draws the outlined ArrowBackIos icon tinted with the green_teal color
 * resource, or skips when the composer allows it.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.ArrowBackIosKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.content.ContextCompat;

import com.garvivan.mwcapp.R;

import app.core.U41;
import app.core.Zk4;

public final class MyJourneyIcons {
    public static final MyJourneyIcons INSTANCE = new MyJourneyIcons();
    /**
     * The same key is passed to traceEventStart inside BackIcon. The U41 adapter unboxes the
     * Integer flags before calling BackIcon.
     */
    public static U41 backIconComposable =
        ComposableLambdaKt.composableLambdaInstance(-737696367, false, new U41() {
            @Override
            public Object invoke(Object composer, Object changed) {
                return BackIcon((Composer) composer, ((Integer) changed).intValue());
            }
        });

    public static Zk4 BackIcon(Composer composer, int i) {
        // With i = 2 the first argument is false, which lets the composer skip to the group end.
        // With i = 0, 1 or 3 it is true and the icon is drawn.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-737696367, i, -1,
                    "com.garvivan.mwcapp.features.myjourney.ui.components.ComposableSingletons$MyJourneySharedComponentsKt.lambda$-737696367.<anonymous> (MyJourneySharedComponents.kt:368)");
            }
            // The tint is looked up on each execution from LocalContext through
            // ContextCompat.getColor, so it follows the current context's resources. "go back" is
            // the icon's accessibility description.
            IconKt.Icon_ww6aTOc(ArrowBackIosKt.getArrowBackIos(Icons.Outlined.INSTANCE), "go back", null,
                ColorKt.Color(ContextCompat.getColor(composer.consume(
                    AndroidCompositionLocals_androidKt.getLocalContext()), R.color.green_teal)), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Zk4.a;
    }

    public final U41 getBackIconComposable() {
        return backIconComposable;
    }
}
