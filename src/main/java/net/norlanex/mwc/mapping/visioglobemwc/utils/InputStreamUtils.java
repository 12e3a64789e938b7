package net.norlanex.mwc.mapping.visioglobemwc.utils;

import android.content.Context;

import java.io.InputStream;

/**
 * Opens the app's bundled images as streams for the map.
 */
public class InputStreamUtils {

    public static InputStream getFromAsset(Context pContext, int pResourceId) {
        return pContext.getResources().openRawResource(pResourceId);
    }
}
