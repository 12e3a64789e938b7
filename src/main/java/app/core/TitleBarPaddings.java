/*
 * Immutable trio of Dp values for a title bar (start, end and horizontal spacing), compared,
 * hashed and printed through the Dp inline-class helpers. The companion's create reads the theme
 * dimensions from the current composition. It uses the horizontal padding for both start and end
 * and the item spacing for the spacing. When tracing is on, create wraps this work in composition
 * trace events.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TitleBarPaddings {
    public static final Companion Companion = new Companion(null);
    /**
     * Each field stores a Dp as its raw float value, so equality and printing go through the Dp
     * helpers rather than plain float logic.
     */
    public final float horizontalSpacing;
    public final float start;
    public final float end;

    public TitleBarPaddings(float start, float end, float horizontalSpacing) {
        this.start = start;
        this.end = end;
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * The marker parameter only gives this constructor a distinct signature; its value is ignored.
     */
    public /* synthetic */ TitleBarPaddings(float f, float f2, float f3, DefaultConstructorMarker defaultConstructorMarker2) {
        this(f, f2, f3);
    }

    public final float getEnd() {
        return this.end;
    }

    public final float getHorizontalSpacing() {
        return this.horizontalSpacing;
    }

    public final float getStart() {
        return this.start;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * i carries the composer change flags that are forwarded to the trace start. The start and
         * end trace calls must stay paired so that the trace stays balanced.
         */
        public final TitleBarPaddings create(Composer c, int i) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(691774367, i, -1, "com.example.client.core.ui.components.screen.TitleBarPaddings.Companion.invoke (TitleBarPaddings.kt:14)");
            }
            // The theme dimensions are looked up separately for each of the three values, all
            // against the same composer.
            TitleBarPaddings titleBarPaddings = new TitleBarPaddings(AppTheme.INSTANCE.getDimensions(c, AppTheme.$stable).getHorizontalPadding(), AppTheme.INSTANCE.getDimensions(c, AppTheme.$stable).getHorizontalPadding(), AppTheme.INSTANCE.getDimensions(c, AppTheme.$stable).getItemSpacing(), null);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return titleBarPaddings;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitleBarPaddings)) {
            return false;
        }
        final TitleBarPaddings titleBarPaddings = (TitleBarPaddings) obj;
        if (!Dp.equals_impl0(this.start, titleBarPaddings.start)) {
            return false;
        }
        if (!Dp.equals_impl0(this.end, titleBarPaddings.end)) {
            return false;
        }
        return Dp.equals_impl0(this.horizontalSpacing, titleBarPaddings.horizontalSpacing);
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 in the order start, end, spacing: the same fields
        // that equals compares.
        return (((Dp.hashCode_impl(this.start) * 31) + Dp.hashCode_impl(this.end)) * 31) + Dp.hashCode_impl(this.horizontalSpacing);
    }

    @Override
    public String toString() {
        return "TitleBarPaddings(start=" + Dp.toString_impl(this.start) + ", end=" + Dp.toString_impl(this.end) + ", horizontalSpacing=" + Dp.toString_impl(this.horizontalSpacing) + ')';
    }
}
