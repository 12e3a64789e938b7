/*
 * Holds mutable settings for a text field: text, enabled flag, ellipsize mode, maximum lines and
 * hint. The hint-only constructor gives null text, disabled, no ellipsize and 0 lines, and only
 * enabled and hint have setters.
 */
package app.core;

import android.text.TextUtils;
import kotlin.jvm.internal.Intrinsics;

public class TextFieldConfig {
    public boolean enabled;
    public String hint;
    public String text;
    public int maxLines;
    public TextUtils.TruncateAt ellipsize;

    public TextFieldConfig(String hintText) {
        // checkHint runs among the this(...) arguments because no statement may come before that
        // call, so a null hint is rejected before any field is set.
        this(null, false, null, 0, checkHint(hintText));
    }

    private static String checkHint(String hintText) {
        Intrinsics.checkNotNullParameter(hintText, "hintText");
        return hintText;
    }

    public TextFieldConfig(String text, boolean enabled, TextUtils.TruncateAt ellipsize, int maxLines, String hint) {
        this.text = text;
        this.enabled = enabled;
        this.ellipsize = ellipsize;
        this.maxLines = maxLines;
        this.hint = hint;
    }

    public final TextUtils.TruncateAt getEllipsize() {
        return this.ellipsize;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getText() {
        return this.text;
    }

    public final int getMaxLines() {
        return this.maxLines;
    }

    public final String getHint() {
        return this.hint;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }
}
