package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

/**
 * Stand-in for Google Cloud Messaging's GcmReceiver (play-services-gcm is not served). The real
 * receiver hands GCM intents to the app's GcmListenerService; this app declares none, so the
 * stand-in only logs what it gets.
 */
public class GcmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("GcmReceiver", "GCM intent with no listener service: " + intent.getAction());
    }
}
