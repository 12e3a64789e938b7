/*
 * Sends debug, info, warn and error messages to Android Log, each at its matching level, under the
 * fixed FirebasePerformance tag.
 */
package app.core;

import android.util.Log;

/**
 * A singleton logger for the performance plugin in Android.
 */
public class PerfLogger {

    public static PerfLogger instance;
    private static final String LOG_TAG = "FirebasePerformance";

    /**
     * Synchronized, so the lazy null check and creation happen only once across threads.
     */
    public static synchronized PerfLogger getInstance() {
        if (instance == null) {
            instance = new PerfLogger();
        }
        return instance;
    }

    public void debug(String msg) {
        Log.d(LOG_TAG, msg);
    }

    public void error(String msg) {
        Log.e(LOG_TAG, msg);
    }

    public void info(String msg) {
        Log.i(LOG_TAG, msg);
    }

    public void warn(String msg) {
        Log.w(LOG_TAG, msg);
    }
}
