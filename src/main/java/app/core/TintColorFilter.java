/*
 * Color filter that paints the given color with SRC_ATOP, so an opaque color replaces pixel colors
 * while keeping each pixel's alpha.
 */
package app.core;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

public class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(@ColorInt int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
