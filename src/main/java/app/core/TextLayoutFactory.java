/*
 * Static helper that builds an Android BoringLayout for text the caller has already measured.
 */
package app.core;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class TextLayoutFactory {

    /**
     * Forwards every argument unchanged to the BoringLayout constructor, including ellipsize width
     * and fallback line spacing; no metrics are computed here, so callers must supply them.
     */
    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int outerWidth, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        return new BoringLayout(text, paint, outerWidth, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }
}
