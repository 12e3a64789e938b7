package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics v4 (play-services-analytics-impl is not served): an analytics
 * service, so its trackers only log the hits they are given.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** A tracker set up from an analytics tracker XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
