/*
 * Stand-in for the Google Analytics v4 Tracker (not served): keeps the screen name and logs each
 * hit with it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.d("Analytics", "screen=" + screenName + " hit=" + hit);
    }
}
