package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v4's Tracker (an analytics service, not served): keeps the screen
 * name it is set to, adds it to each hit as the real tracker does, and logs the hit.
 */
public class Tracker {
    private String mScreenName;

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (mScreenName != null) {
            hit.put("&cd", mScreenName);
        }
        Log.d("GoogleAnalytics", "hit " + hit);
    }
}
