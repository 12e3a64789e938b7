/*
 * Reads and writes the system screen_brightness setting through the content resolver of a given
 * context.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

public abstract class BrightnessUtils {
    public static final int getScreenBrightness(Context context) {
        try {
            return Settings.System.getInt(context != null ? context.getContentResolver() : null, "screen_brightness");
        } catch (Exception e) {
            // Any failure, including a null context or a missing setting, is swallowed and yields
            // 80.
            return 80;
        }
    }

    public static final void setScreenBrightness(Context context, int brightness) {
        if (context != null) {
            Settings.System.putInt(context.getContentResolver(), "screen_brightness", brightness);
        }

    }
}
