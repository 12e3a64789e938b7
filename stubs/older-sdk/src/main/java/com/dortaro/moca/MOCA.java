/*
 * Stand-in for the MOCA proximity-marketing SDK (com.dortaro.moca core, absent from the tree and
 * from every repository): initialization, the instance, the feature switches and event tracking.
 * There is no MOCA cloud, beacons or push here: the switches are kept and tracked events are
 * logged.
 */
package com.dortaro.moca;

import android.app.Application;
import android.util.Log;

public class MOCA {

    private static final String TAG = "MOCA";
    private static MOCAInstance instance;
    private static boolean proximityEnabled;
    private static boolean geoTrackingEnabled;
    private static boolean remotePushEnabled;
    private static boolean eventTrackingEnabled;

    public static synchronized void initializeSDK(Application application) {
        if (instance == null) {
            instance = new MOCAInstance();
        }
    }

    public static boolean initialized() {
        return instance != null;
    }

    public static MOCAInstance getInstance() {
        return instance;
    }

    public static void setProximityEnabled(boolean enabled) {
        proximityEnabled = enabled;
    }

    public static void setGeoTrackingEnabled(boolean enabled) {
        geoTrackingEnabled = enabled;
    }

    public static void setRemotePushEnabled(boolean enabled) {
        remotePushEnabled = enabled;
    }

    public static void setEventTrackingEnabled(boolean enabled) {
        eventTrackingEnabled = enabled;
    }

    public static void track(String verb, String category, String entityId) {
        if (eventTrackingEnabled) {
            Log.d(TAG, "track " + verb + " " + category + " " + entityId);
        }
    }
}
