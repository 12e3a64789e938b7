/*
 * Stand-in for the NAO indoor-location SDK's log helper (com.telmeno, absent from every
 * repository): writes to the device log.
 */
package com.telmeno;

import android.util.Log;

public class Log2 {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void trace() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.v(caller.getClassName(), caller.getMethodName());
    }
}
