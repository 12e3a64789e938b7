package com.telmeno;

import android.util.Log;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class Log2 {
    public static void info(String tag, String msg) { Log.i(tag, msg); }

    public static void error(String tag, String msg) { Log.e(tag, msg); }

    /** Logs the calling method. */
    public static void trace() {
        StackTraceElement[] st = new Throwable().getStackTrace();
        if (st.length > 1) Log.v("NAO", st[1].getClassName() + "." + st[1].getMethodName());
    }
}
