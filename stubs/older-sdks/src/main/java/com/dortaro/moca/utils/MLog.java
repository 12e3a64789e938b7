package com.dortaro.moca.utils;

import android.util.Log;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class MLog {
    private static final String TAG = "MOCA";

    private static String f(String fmt, Object... args) { return args.length == 0 ? fmt : String.format(fmt, args); }

    public static boolean isVerboseEnabled() { return Log.isLoggable(TAG, Log.VERBOSE); }
    public static void v(String fmt, Object... args) { Log.v(TAG, f(fmt, args)); }
    public static void d(String fmt, Object... args) { Log.d(TAG, f(fmt, args)); }
    public static void i(String fmt, Object... args) { Log.i(TAG, f(fmt, args)); }
    public static void w(String fmt, Object... args) { Log.w(TAG, f(fmt, args)); }
    public static void e(String fmt, Object... args) { Log.e(TAG, f(fmt, args)); }
    public static void e(String msg, Throwable t) { Log.e(TAG, msg, t); }
    public static void wtf(String msg) { Log.wtf(TAG, msg); }
    public static void wtf(String msg, Throwable t) { Log.wtf(TAG, msg, t); }
}
