/*
 * Stand-in for GcmReceiver (play-services-gcm, not served): the receiver of GCM broadcasts. Without
 * the GCM service there is nothing to hand the intent on to, so it is only logged.
 */
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("GcmReceiver", "GCM broadcast: " + intent.getAction());
    }
}
