package com.telmeno;

import android.util.Log;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class Logger {
    public static void error(String tag, String msg) { Log.e(tag, msg); }

    public static void debug(String tag, String msg) { Log.d(tag, msg); }

    /** Logs the calling method. */
    public static void verbose() { Log2.trace(); }
}
