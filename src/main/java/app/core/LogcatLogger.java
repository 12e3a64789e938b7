/*
 * Static wrappers over Android's Log: log and debug both write at debug level, info at info level
 * and error at error level, each under the given tag.
 */
package app.core;

import android.util.Log;

/**
 * The app's log.
 */
public final class LogcatLogger {
    private LogcatLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
