package com.telmeno;

import android.content.Context;
import android.location.LocationManager;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class LocationSensor extends SensorSource {
    public LocationSensor(Context context) { super(context); }

    @Override
    protected String feature() { return LOCATION; }

    private boolean provider(String name) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(name);
    }

    @Override
    public boolean isEnabled() { return provider(LocationManager.NETWORK_PROVIDER) || provider(LocationManager.GPS_PROVIDER); }

    public boolean isGpsEnabled() { return provider(LocationManager.GPS_PROVIDER); }
}
