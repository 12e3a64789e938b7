package com.dortaro.moca.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortaro.moca.MOCA;
import com.dortaro.moca.utils.MLog;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class GcmPushReceiver extends BroadcastReceiver {
    /** MOCA's own campaign pushes; the stand-in has no campaigns to show, so it logs whether push is on. */
    @Override
    public void onReceive(Context context, Intent intent) {
        MLog.d("MOCA push %s (remote push %s)", intent.getExtras(), MOCA.remotePushEnabled() ? "on" : "off");
    }
}
