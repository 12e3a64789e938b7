/*
 * Draws a Compose icon button that calls onExitNavigation when clicked, showing a back arrow, a
 * close icon or nothing, depending on exitNavigation. ExitScreenButton records which arguments
 * changed as bits in an int, fills in the default modifier and themed color, and passes the icon
 * content to IconButton as a remembered lambda. The second lambda lets Compose rerun the function
 * for this scope with the values resolved on this pass.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.garvivan.mwcapp.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ExitScreenButtons {
    /**
     * In defaults, bit 4 means no modifier was passed and bit 8 means no color was passed. changed
     * carries the caller's change bits.
     */
    public static final void ExitScreenButton(ExitNavigation exitNavigation, Function0<Unit> onExitNavigation, Modifier modifier, long color, Composer composer, int changed, int defaults) {
        Modifier resolvedModifier = modifier;
        long resolvedColor;
        int colorFlag;
        Intrinsics.l(exitNavigation, "exitNavigation");
        Intrinsics.l(onExitNavigation, "onExitNavigation");
        Composer restartGroup = composer.startRestartGroup(-231177757);
        int dirty = changed;
        // Each parameter has its own bits in dirty. When the caller gives none, the composer is
        // asked: a change sets 4, 32, 256 or 2048, and no change sets 2, 16, 128 or 1024.
        if ((changed & 6) == 0) {
            dirty |= restartGroup.changed(exitNavigation.ordinal()) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= restartGroup.changedInstance(onExitNavigation) ? 32 : 16;
        }
        // An omitted modifier sets both of its bits, 384, without asking the composer, and an
        // omitted color always counts as unchanged (1024).
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartGroup.changed(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            if ((defaults & 8) == 0 && restartGroup.changed(color)) {
                colorFlag = 2048;
            } else {
                colorFlag = 1024;
            }
            dirty |= colorFlag;
        }
        // The first argument is false only when the bits of dirty under 1171 equal 1170, meaning
        // every parameter is unchanged and bit 1 is clear. For example, changed 0, defaults 0 and
        // no changes give dirty 2+16+128+1024 = 1170.
        if (restartGroup.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            restartGroup.startDefaults();
            // Defaults are recomputed when bit 1 of changed is clear or the composer reports them
            // invalid. Otherwise the passed modifier and color are kept.
            if ((changed & 1) == 0 || restartGroup.getDefaultsInvalid()) {
                resolvedModifier = (defaults & 4) != 0 ? Modifier.Companion : resolvedModifier;
                if ((defaults & 8) != 0) {
                    color = AppTheme.INSTANCE.getColors(restartGroup, AppTheme.stableFlags).getIconColor();
                    // Clears bits 1024, 2048 and 4096, because the themed color replaces the value
                    // whose change state was recorded.
                    dirty &= -7169;
                }
            } else {
                restartGroup.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            }
            restartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-231177757, dirty, -1, "com.example.eventapp.core.ui.components.screen.ExitScreenButton (ExitScreenButton.kt:21)");
            }
            resolvedColor = color;
            // Reads resolvedColor rather than color, because a Java lambda cannot capture the
            // reassigned color parameter.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-813963003, true, (Function2<Composer, Integer, Unit>) (contentComposer, contentChanged) -> ExitScreenButton$lambda$0(exitNavigation, resolvedColor, contentComposer, contentChanged), restartGroup, 54);
            // Shifting right by 3 and masking with 14 and 112 moves the onExitNavigation and
            // modifier bits into the places of IconButton's first two parameters.
            IconButtonKt.IconButton(onExitNavigation, resolvedModifier, false, null, null, null, content, restartGroup, ((dirty >> 3) & 14) | 1572864 | ((dirty >> 3) & 112), 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
            resolvedColor = color;
        }
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda gets the resolved modifier and color but the original changed and
            // defaults.
            Modifier scopeModifier = resolvedModifier;
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> ExitScreenButton$lambda$1(exitNavigation, onExitNavigation, scopeModifier, resolvedColor, changed, defaults, scopeComposer, scopeChanged));
        }
    }

    public static final Unit ExitScreenButton$lambda$0(ExitNavigation exitNavigation, long color, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-813963003, changed, -1, "com.example.eventapp.core.ui.components.screen.ExitScreenButton.<anonymous> (ExitScreenButton.kt:26)");
            }
            // Back draws a drawable painter and Close an outlined Material icon, each with a
            // localized accessibility text. None only opens and closes an empty group, so no icon
            // is shown.
            switch (exitNavigation) {
                case Back:
                    composer.startReplaceGroup(613610701);
                    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_icon_arrow, composer, 6), LocalizedStrings.get("common.accessibility.back", null, composer, 6, 2), null, color, composer, Painter.$stable, 4);
                    composer.endReplaceGroup();
                    break;
                case Close:
                    composer.startReplaceGroup(613889577);
                    IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Outlined.INSTANCE), LocalizedStrings.get("common.accessibility.close", null, composer, 6, 2), null, color, composer, 0, 4);
                    composer.endReplaceGroup();
                    break;
                case None:
                    composer.startReplaceGroup(614163803);
                    composer.endReplaceGroup();
                    break;
                // Any other value ends its group before throwing NoWhenBranchMatchedException,
                // keeping every start matched by an end.
                default:
                    composer.startReplaceGroup(-534397051);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit ExitScreenButton$lambda$1(ExitNavigation exitNavigation, Function0 onExitNavigation, Modifier modifier, long color, int changed, int defaults, Composer composer, int scopeChanged) {
        // Sets bit 1 of changed before passing it to updateChangedFlags.
        ExitScreenButton(exitNavigation, onExitNavigation, modifier, color, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
