/*
 * Declares font lookup methods whose bodies all return null whatever they are given, so callers
 * must handle null unless a subclass overrides them.
 */
package app.core;

import android.graphics.Typeface;

public class FontResolver {
    public Typeface loadTypeface(String fontPath) {
        return null;
    }

    public Typeface loadTypefaceFamily(String fontPath, String weight, String style) {
        return null;
    }

    public String getFontPath(String path) {
        return null;
    }

    public String getFontPathFor(String fontFaceName, String weight, String style) {
        return null;
    }
}
