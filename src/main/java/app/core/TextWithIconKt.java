/*
 * Lays out an icon, a spacer and a text side by side in a Compose row. When the caller leaves out
 * spacing, style, decoration, tint or vertical alignment, the values come from the app theme or
 * from fixed defaults. The function records the change state of each parameter in a bit mask,
 * skips its body when nothing changed, and otherwise emits a row node with its three children.
 * Before returning it registers textWithIconWithFlags as a restart lambda, so a later
 * recomposition can call it again with the same resolved arguments.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextWithIconKt {
    public static final void TextWithIcon(String str, IconPainter iconPainter, Modifier modifier, float spacing, TextStyle textStyle, TextDecoration textDecoration, long iconTint, Alignment.Vertical vertical, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(iconPainter, "icon");
        // The group key is a fixed constant. changed holds three bits per parameter, with slots
        // starting at bit 1. defaults has one bit per optional parameter, from bit 2 for the
        // modifier to bit 7 for vertical.
        Composer startRestartGroup = composer.startRestartGroup(285763190);
        // When the caller left a parameter's bits at zero, the composer compares it with the last
        // value. For text this adds 4 if it changed and 2 if not, and each later parameter uses
        // the same pair shifted three bits further.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(str) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(iconPainter) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // A defaulted parameter gets both of its bits set, 384 for the modifier, without
            // consulting the composer, because its value is filled in further down.
            dirty |= 384;
            modifier2 = modifier;
        } else if ((changed & 384) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 3072) == 0) {
            if ((defaults & 8) == 0 && startRestartGroup.changed(spacing)) {
                dirty |= 2048;
            } else {
                dirty |= 1024;
            }
        }
        TextStyle textStyle2;
        if ((changed & 24576) == 0) {
            if ((defaults & 16) == 0) {
                textStyle2 = textStyle;
                dirty |= startRestartGroup.changed(textStyle) ? 16384 : 8192;
            } else {
                textStyle2 = textStyle;
                dirty |= 8192;
            }
        } else {
            textStyle2 = textStyle;
        }
        int decorationDefault = defaults & 32;
        TextDecoration textDecoration2;
        if (decorationDefault != 0) {
            dirty |= 196608;
            textDecoration2 = textDecoration;
        } else if ((196608 & changed) == 0) {
            textDecoration2 = textDecoration;
            dirty |= startRestartGroup.changed(textDecoration) ? 131072 : 65536;
        } else {
            textDecoration2 = textDecoration;
        }
        int tintDefault = defaults & 64;
        if (tintDefault != 0) {
            dirty |= 1572864;
        } else if ((1572864 & changed) == 0) {
            dirty |= startRestartGroup.changed(iconTint) ? 1048576 : 524288;
        }
        int verticalDefault = defaults & 128;
        if (verticalDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= startRestartGroup.changed(vertical) ? 8388608 : 4194304;
        }
        Alignment.Vertical vertical2;
        // 4793490 is the sum of every parameter's lower state bit. The body is skipped only when
        // all eight of those bits are set and bit 0 is clear.
        if (startRestartGroup.shouldExecute((4793491 & dirty) != 4793490, dirty & 1)) {
            startRestartGroup.startDefaults();
            // Bit 0 of changed is set by the restart path. If the defaults are still valid, the
            // defaults group is skipped and the arguments, already resolved on the earlier run,
            // are used as passed.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    // -7169 clears the three spacing bits (1024 + 2048 + 4096) and -57345 clears
                    // those of textStyle, so a theme-derived value does not carry the caller's
                    // state bits.
                    dirty &= -7169;
                }
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                vertical2 = vertical;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion_2;
                }
                if ((defaults & 8) != 0) {
                    // Spacing and the bodyMedium style are read from the theme through the
                    // composer; the other defaults are fixed values: no decoration, an unspecified
                    // tint and centred vertical alignment.
                    spacing = AppTheme.instance.getDimens(startRestartGroup, AppTheme.localTheme).getSpacing();
                    dirty &= -7169;
                }
                if ((defaults & 16) != 0) {
                    textStyle2 = AppTheme.instance.getTypography(startRestartGroup, AppTheme.localTheme).getBodyMedium();
                    dirty &= -57345;
                }
                if (decorationDefault != 0) {
                    textDecoration2 = TextDecoration.Companion.getNone();
                }
                if (tintDefault != 0) {
                    iconTint = Color.Companion.getUnspecified_0d7_KjU();
                }
                if (verticalDefault != 0) {
                    vertical2 = Alignment.Companion_2.getCenterVertically();
                } else {
                    vertical2 = vertical;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(285763190, dirty, -1, "com.garvivan.mwcapp.utils.compose.composables.compound.TextWithIcon (TextWithIcon.kt:26)");
            }
            int shifted = dirty >> 6;
            // rowFlags gathers the modifier bits (384 >> 6 = 6) and the vertical bits (12582912 >>
            // 15 = 384); shifting by 3 and masking with 112 then moves the vertical bits to 48 for
            // rowMeasurePolicy.
            int rowFlags = (shifted & 14) | ((dirty >> 15) & 896);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical2, startRestartGroup, (rowFlags >> 3) & 112);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(startRestartGroup, modifier2);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion_2;
            Function0 constructor = companion2.getConstructor();
            // A missing applier is reported before any node is touched. When inserting, a new node
            // is created; otherwise the existing node at this position is reused.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer constructor_impl = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl_2(constructor_impl, rowMeasurePolicy, companion2.getSetMeasurePolicy());
            Updater.set_impl_2(constructor_impl, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            Updater.init_impl_2(constructor_impl, currentCompositeKeyHash, companion2.getSetCompositeKeyHash());
            Updater.reconcile_impl(constructor_impl, companion2.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(constructor_impl, materializeModifier, companion2.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // Each child's flags are the parent's bits shifted into the child's slots. The icon
            // uses >> 3, the tint >> 12 (1572864 becomes 384) and the spacing >> 6 (giving 48).
            // For the text, decoration uses << 12 and style << 9.
            IconComposables.AppIcon(iconPainter, null, iconTint, startRestartGroup, ((dirty >> 3) & 14) | ((dirty >> 12) & 896), 2);
            SpacerComposables.sizedSpacer(null, spacing, 0.0f, startRestartGroup, shifted & 112, 5);
            TextKt.Text_Nvy7gAk(str, null, 0L, null, 0L, null, null, null, 0L, textDecoration2, null, 0L, 0, false, 0, 0, null, textStyle2, startRestartGroup, (dirty & 14) | (1879048192 & (dirty << 12)), (dirty << 9) & 29360128, 130558);
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the whole group is skipped and vertical keeps its passed value.
            startRestartGroup.skipToGroupEnd();
            vertical2 = vertical;
        }
        TextDecoration textDecoration3 = textDecoration2;
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // When endRestartGroup returns a scope, the lambda captures the resolved arguments
        // together with the original changed and defaults masks.
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            float spacing2 = spacing;
            TextStyle textStyle3 = textStyle2;
            long iconTint2 = iconTint;
            Alignment.Vertical vertical3 = vertical2;
            endRestartGroup.updateScope((composer3, num) -> textWithIconWithFlags(str, iconPainter, modifier3, spacing2, textStyle3, textDecoration3, iconTint2, vertical3, changed, defaults, composer3, num));
        }
    }

    /**
     * Restart entry point: it calls TextWithIcon again with bit 0 added to changed through
     * updateChangedFlags.
     */
    public static final Unit textWithIconWithFlags(String str, IconPainter iconPainter, Modifier modifier, float spacing, TextStyle textStyle, TextDecoration textDecoration, long iconTint, Alignment.Vertical vertical, int changed, int defaults, Composer composer, int recomposeFlags) {
        TextWithIcon(str, iconPainter, modifier, spacing, textStyle, textDecoration, iconTint, vertical, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
