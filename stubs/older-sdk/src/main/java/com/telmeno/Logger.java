/*
 * Stand-in for the NAO indoor-location SDK's logger (com.telmeno, absent from every repository):
 * writes to the device log.
 */
package com.telmeno;

import android.util.Log;

public class Logger {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void verbose() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.v(caller.getClassName(), caller.getMethodName());
    }
}
