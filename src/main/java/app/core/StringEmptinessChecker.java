/*
 * Returns true for a null or zero-length string; a string of only whitespace counts as non-empty.
 */
package app.core;

import android.text.TextUtils;

public final class StringEmptinessChecker {
    public final boolean isNullOrEmpty(String value) {
        if (value == null) {
            return true;
        }
        return TextUtils.isEmpty(value);
    }
}
