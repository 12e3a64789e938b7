package com.quadarix.core;

import android.util.Log;

/**
 * The SDK's log: tagged messages to logcat, and the developer-mode switches that turn on extra
 * checks and messages.
 */
public final class MPDebugLog {
    public static final String sGeneralTag = "QuadaRix";

    private static boolean developerMode = false;
    private static boolean renderAll = false;

    private MPDebugLog() {
    }

    public static boolean isDeveloperMode() {
        return developerMode;
    }

    public static void setDeveloperMode(boolean enabled) {
        developerMode = enabled;
    }

    public static boolean isRenderAll() {
        return renderAll;
    }

    public static void LogD(String tag, String message) {
        Log.d(sGeneralTag, tag + ": " + message);
    }

    public static void LogI(String tag, String message) {
        Log.i(sGeneralTag, tag + ": " + message);
    }

    public static void LogW(String tag, String message) {
        Log.w(sGeneralTag, tag + ": " + message);
    }

    public static void LogE(String tag, String message) {
        Log.e(sGeneralTag, tag + ": " + message);
    }

    /** In developer mode a failed condition is logged as an error; it never throws. */
    public static void Assert(boolean condition, String message) {
        if (!condition && developerMode) {
            Log.e(sGeneralTag, "Assertion failed: " + message);
        }
    }
}
