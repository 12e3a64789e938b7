package util;

import androidx.annotation.Nullable;

/** Text helpers for server answers. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The text without a leading byte-order mark and surrounding white space; null stays null. */
    @Nullable
    public static String normalize(@Nullable String text) {
        if (text == null) {
            return null;
        }
        String t = text.startsWith("\uFEFF") ? text.substring(1) : text;
        return t.trim();
    }
}
