/*
 * Matches the device location against a fixed list of places. It is built with the list, which it
 * keeps as given. Updates start only when setLocationChangeListener is called, which also stores
 * the receiver. Each fix then goes through onLocationChanged, which measures the distance to every
 * place, keeps those within their radius, sorts them by distance and passes the list to the
 * listener on the main thread.
 */
package net.norlanex.mwc.utils.hekaerge;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.norlanex.mwc.MwcApplication;

/**
 * Finds the halls near the user from the device location: on each location update the listener
 * gets the watched locations whose radius contains the user, nearest first. Updates come from the
 * network and GPS providers once a listener is set, when the app may use the location.
 */
public class Hekaerge implements LocationListener {

    private static final String TAG = "Hekaerge";
    /**
     * MIN_TIME_MS and MIN_DISTANCE_M are passed as the least time and movement between updates, so
     * a fix comes at most about once a minute, and only after some 10 m of movement.
     */
    private static final long MIN_TIME_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 10;

    private final List<HkLocation> locations;
    private HekaergeListener listener;

    public Hekaerge(List<HkLocation> locations) {
        this.locations = locations;
    }

    public void setLocationChangeListener(HekaergeListener listener) {
        this.listener = listener;
        LocationManager locationManager = (LocationManager) MwcApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Each provider the device has is registered on its own, and both report to the same
            // onLocationChanged, so a fix from either one produces a new list.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // Requests for every provider in the loop before the failing one stay active; the
            // providers after it are not requested.
            Log.w(TAG, "No location permission, nearest halls are not tracked");
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        List<HkLocation> near = new ArrayList<>();
        // Distances are stored by position in locations so that the comparator can look up each
        // place's distance without measuring again.
        final float[] distances = new float[locations.size()];
        for (int i = 0; i < locations.size(); i++) {
            HkLocation place = locations.get(i);
            float[] result = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), place.getLatitude(), place.getLongitude(), result);
            distances[i] = result[0];
            // The radius is inclusive: with a radius of 50, a place exactly 50.0 m away counts as
            // near.
            if (result[0] <= place.getRadius()) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<HkLocation>() {
            @Override
            public int compare(HkLocation a, HkLocation b) {
                return Float.compare(distances[locations.indexOf(a)], distances[locations.indexOf(b)]);
            }
        });
        // The listener receives a list even when it is empty, so it can clear what it showed
        // before; fixes that arrive before a listener is set are dropped.
        if (listener != null) {
            listener.locationDidChange(near);
        }
    }

    /**
     * Provider status changes are ignored; only location fixes are used.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
