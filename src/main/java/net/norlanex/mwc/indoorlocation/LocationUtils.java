package net.norlanex.mwc.indoorlocation;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location settings checks for the indoor location features.
 */
public class LocationUtils {

    /**
     * True when the device has GPS or network location turned on.
     */
    public static boolean checkLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
