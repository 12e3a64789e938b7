/*
 * Stand-in for the MOCA SDK's push receiver (absent): MOCA push campaigns need the MOCA cloud,
 * which is not here, so the push is only logged.
 */
package com.dortaro.moca.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GcmPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MOCA", "push " + intent.getExtras());
    }
}
