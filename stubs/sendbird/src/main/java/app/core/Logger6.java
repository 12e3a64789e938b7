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
}
