/*
 * Finds the straight-line distance in whole meters from the last indoor location fix given by
 * NaoHandler to a point. It returns -1 when there is no fix yet.
 */
package net.norlanex.mwc.utils;

import android.location.Location;

import net.norlanex.mwc.indoorlocation.NaoHandler;

public class SmartFoodLocationUtils {

    public static int getDistanceInMetersTo(double lat, double lon, double alt) {
        Location loc = new Location("mwc");
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        // Location.distanceBetween uses only latitude and longitude, so the altitude has no effect
        // on the result.
        loc.setAltitude(alt);
        return getDistanceInMetersTo(loc);
    }


    public static int getDistanceInMetersTo(Location loc) {
        int distance = -1;
        Location lastLocation = NaoHandler.getLastLocation();
        if (lastLocation == null) {
            // Do nothing, -1 will stay as value.
        } else {
            float[] distanceInMeters = new float[1];
            Location.distanceBetween(loc.getLatitude(), loc.getLongitude(), lastLocation.getLatitude(), lastLocation.getLongitude(), distanceInMeters);
            // intValue truncates, so 12.9 meters becomes 12.
            distance = ((Float) distanceInMeters[0]).intValue();
        }
        return distance;
    }

}
