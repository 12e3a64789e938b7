/*
 * Builds the app's Compose theme in two layers. AppTheme reads the app colors and typography and
 * hands them to CustomAppTheme. CustomAppTheme publishes them as composition locals, together with
 * a default ThemeDimens, and then runs its content. The content that AppTheme passes in runs
 * inside those locals, converts the values into Material3 ColorScheme and Typography, and wraps
 * the caller's content in MaterialTheme. Both composables keep their parameters' change state in
 * bit flags, skip their body when nothing changed, and register a lambda that calls them again on
 * recomposition.
 */
package app.core;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppThemeKt {
    /**
     * Each parameter has its own bits in $changed. For content, the bits under mask 6 are zero
     * when the caller could not tell whether it changed, so the composer is asked and 4 (changed)
     * or 2 (same) is ORed in.
     */
    public static final void AppTheme(final Function2 content, Composer $composer, final int $changed) {
        int i;
        Intrinsics.checkNotNullParameter(content, "content");
        Composer $composer2 = $composer.startRestartGroup(237888417);
        if (($changed & 6) == 0) {
            i = $changed | ($composer2.changedInstance(content) ? 4 : 2);
        } else {
            i = $changed;
        }
        // (i & 3) != 2 holds when content is not reported as the plain "same" value 2, or when
        // force bit 0 is set. Only then does the body run; otherwise skipToGroupEnd keeps the
        // earlier output.
        if ($composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(237888417, i, -1, "com.garvivan.mwcapp.compose.theme.AppTheme (AppTheme.kt:20)");
            }
            // Colors and typography are read here, outside CustomAppTheme, and passed to it as
            // arguments. The lambda that calls themeContent is remembered under its own key, so
            // one lambda instance is kept across recompositions.
            CustomAppTheme(ColorSchemeProvider.colors($composer2, 0), ThemeTypography2.typography($composer2, 0), ComposableLambdaKt.rememberComposableLambda(-366207911, true, new Function2() {
                public final Object invoke(Object obj, Object obj2) {
                    Unit result;
                    result = AppThemeKt.themeContent(content, (Composer) obj, ((Integer) obj2).intValue());
                    return result;
                }
            }, $composer2, 54), $composer2, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body can trigger a restart, and no
        // update scope is registered then.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                public final Object invoke(Object obj, Object obj2) {
                    Unit result;
                    result = AppThemeKt.appThemeWrapper(content, $changed, (Composer) obj, ((Integer) obj2).intValue());
                    return result;
                }
            });
        }
    }

    /**
     * Body of the content lambda. It runs inside the composition locals that CustomAppTheme
     * provides, so the AppTheme.INSTANCE reads made here happen within that scope. The results are
     * turned into Material3 types before MaterialTheme gets them, along with the shapes.
     */
    public static final Unit themeContent(Function2 function2, Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-366207911, i, -1, "com.garvivan.mwcapp.compose.theme.AppTheme.<anonymous> (AppTheme.kt:25)");
        }
        ColorScheme colorScheme = ColorSchemeProvider.toMaterialColorScheme(AppTheme.INSTANCE.colors(composer, 6), composer, 0);
        Typography typography = ThemeTypography2.toMaterialTypography(AppTheme.INSTANCE.typography(composer, 6), composer, 0);
        // The caller's content becomes MaterialTheme's content, so it is composed beneath both the
        // custom locals and the Material theme.
        MaterialThemeKt.MaterialTheme(colorScheme, AppTheme.INSTANCE.shapes(composer, 6), typography, function2, composer, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point. ORing in 1 sets the force bit, so when recomposition calls AppTheme
     * again with the same content, the (i & 3) != 2 test still passes and the body runs.
     */
    public static final Unit appThemeWrapper(Function2 function2, int i, Composer composer, int i2) {
        AppTheme(function2, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Three parameters share $changed, each in its own slot: colors uses mask 6 with values 4/2,
     * typography mask 48 with 32/16, and content mask 384 with 256/128.
     */
    public static final void CustomAppTheme(final AppColors colors, final ThemeTypography typography, final Function2 content, Composer $composer, final int $changed) {
        int i;
        Composer $composer2 = $composer.startRestartGroup(764736267);
        if (($changed & 6) == 0) {
            i = ($composer2.changed(colors) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i |= $composer2.changed(typography) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            i |= $composer2.changedInstance(content) ? 256 : 128;
        }
        // Mask 147 keeps force bit 0 plus the "same" bit of each slot (2, 16, 128); XOR with 146
        // is zero only when all three are same and nothing is forced. Example: i = 2|16|128 = 146
        // gives 0, so the body is skipped. If colors changed, i = 4|16|128 = 148, 148 & 147 = 144,
        // and 144 ^ 146 = 2, so the body runs.
        int changedMask = (i & 147) ^ 146;
        if ($composer2.shouldExecute(changedMask != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(764736267, i, -1, "com.garvivan.mwcapp.compose.theme.CustomAppTheme (AppTheme.kt:39)");
            }
            // All 22 dimension values use their defaults (mask 4194303 = 2^22 - 1)
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{ColorSchemeProvider.localColors().provides(colors), PixelConverter.localDimens().provides(new ThemeDimens(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 4194303, null)), ThemeTypography2.getLocalTypography().provides(typography)}, ComposableLambdaKt.rememberComposableLambda(-1232955829, true, new Function2() {
                public final Object invoke(Object obj, Object obj2) {
                    Unit result;
                    result = AppThemeKt.customThemeContent(content, (Composer) obj, ((Integer) obj2).intValue());
                    return result;
                }
            }, $composer2, 54), $composer2, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the original arguments and $changed, so a restart
            // recomposes with the same colors, typography and content.
            endRestartGroup.updateScope(new Function2() {
                public final Object invoke(Object obj, Object obj2) {
                    Unit result;
                    result = AppThemeKt.customAppThemeWrapper(colors, typography, content, $changed, (Composer) obj, ((Integer) obj2).intValue());
                    return result;
                }
            });
        }
    }

    /**
     * Body of the provided lambda. It only invokes content with flags 0, leaving change tracking
     * to content's own groups.
     */
    public static final Unit customThemeContent(Function2 function2, Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1232955829, i, -1, "com.garvivan.mwcapp.compose.theme.CustomAppTheme.<anonymous> (AppTheme.kt:45)");
        }
        function2.invoke(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for CustomAppTheme. The force bit from i | 1 survives the & 147, so (i &
     * 147) ^ 146 is nonzero and the body runs.
     */
    public static final Unit customAppThemeWrapper(AppColors appColors, ThemeTypography themeTypography, Function2 function2, int i, Composer composer, int i2) {
        CustomAppTheme(appColors, themeTypography, function2, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
