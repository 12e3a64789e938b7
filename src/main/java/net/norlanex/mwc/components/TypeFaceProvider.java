/*
 * Caches fonts by file name in a process-wide map, so each asset is read at most once. The method
 * is synchronized, so concurrent first requests share one load. If createFromAsset throws for a
 * missing asset, nothing is cached.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The fonts of the custom font views, loaded once from assets/fonts/{name}.
 */
public class TypeFaceProvider {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static synchronized Typeface getTypeFace(Context context, String fontName) {
        Typeface typeface = CACHE.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + fontName);
            CACHE.put(fontName, typeface);
        }
        return typeface;
    }
}
