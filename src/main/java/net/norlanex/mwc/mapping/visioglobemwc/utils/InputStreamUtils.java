package net.norlanex.mwc.mapping.visioglobemwc.utils;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's bundled images as streams for the map, and closes streams without throwing.
 */
public class InputStreamUtils {

    public static InputStream getFromAsset(Context pContext, int pResourceId) {
        return pContext.getResources().openRawResource(pResourceId);
    }

    public static void closeQuietly(Closeable pCloseable) {
        if (pCloseable != null) {
            try {
                pCloseable.close();
            } catch (IOException e) {
                Log.w("Vg", "Error closing stream " + e);
            }
        }
    }
}
