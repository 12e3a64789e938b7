// Stand-in for the Sendbird UIKit (not served by any registry): the UIKit's debug log.
package app.core;

import android.util.Log;

public final class Logger6 {
    private static final String TAG = "SBUIKIT";

    private Logger6() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
