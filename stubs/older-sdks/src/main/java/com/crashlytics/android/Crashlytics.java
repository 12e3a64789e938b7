/*
 * Stand-in for Crashlytics (com.crashlytics.android), which no public repository serves: there is
 * no crash server here, so logged exceptions go to the device log.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Logged exception", throwable);
    }
}
