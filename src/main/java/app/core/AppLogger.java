/*
 * Wraps android.util.Log: log writes at debug level under the caller's tag, while logInfo and
 * logDebug use the fixed MwcApp tag.
 */
package app.core;

import android.util.Log;

/** The app's debug log. */
public final class AppLogger {
    private static final String TAG = "MwcApp";

    private AppLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
}
