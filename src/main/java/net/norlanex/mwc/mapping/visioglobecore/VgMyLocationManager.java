package net.norlanex.mwc.mapping.visioglobecore;

import android.util.Log;

/**
 * Where the location providers of the map report floor changes and being turned on or off.
 */
public class VgMyLocationManager {

    private static final String TAG = "VgMyLocationManager";
    private static VgMyLocationManager instance;

    public static synchronized VgMyLocationManager getInstance() {
        if (instance == null) {
            instance = new VgMyLocationManager();
        }
        return instance;
    }

    public void notifyFloorDidChange(String pProvider, String pFloor) {
        Log.d(TAG, pProvider + " floor " + pFloor);
    }

    public void notifyLocationProviderEnabled(String pProvider) {
        Log.d(TAG, pProvider + " enabled");
    }

    public void notifyLocationProviderDisabled(String pProvider) {
        Log.d(TAG, pProvider + " disabled");
    }
}
