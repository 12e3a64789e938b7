/*
 * Gives the straight-line distance in whole meters from the last indoor location fix to a place,
 * or -1 when there is no fix yet.
 */
package net.norlanex.mwc.utils;

import android.location.Location;

import net.norlanex.mwc.indoorlocation.NaoHandler;

public class LocationUtils {
    public static int getDistanceInMetersTo(double latitude, double longitude, double altitude) {
        // Altitude is set on the Location, but the distance below uses only latitude and
        // longitude.
        Location placeLocation = new Location("mwc");
        placeLocation.setLatitude(latitude);
        placeLocation.setLongitude(longitude);
        placeLocation.setAltitude(altitude);

        return getDistanceInMetersTo(placeLocation);
    }

    public static int getDistanceInMetersTo(Location placeLocation) {
        int meters;
        Location lastLocation = NaoHandler.getLastLocation();

        if (lastLocation == null) {
            meters = -1;
        } else {
            float[] distance = new float[1];
            Location.distanceBetween(
                    placeLocation.getLatitude(),
                    placeLocation.getLongitude(),
                    lastLocation.getLatitude(),
                    lastLocation.getLongitude(),
                    distance);

            // The conversion truncates toward zero, so 12.9 m gives 12.
            meters = Float.valueOf(distance[0]).intValue();
        }

        return meters;
    }
}
