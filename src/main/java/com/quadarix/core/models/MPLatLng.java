/*
 * Holds a mutable latitude/longitude pair as doubles; the copy constructor duplicates another
 * instance's two fields, and toString prints both values.
 */
package com.quadarix.core.models;

import androidx.annotation.NonNull;

/**
 * Value class for lat/lng coordinates
 */
public class MPLatLng {

    private double lat;
    private double lng;

    public MPLatLng(final double lat, final double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Copy constructor.
     *
     * @param src original to copy data from
     */
    public MPLatLng(final MPLatLng src) {
        this.lat = src.lat;
        this.lng = src.lng;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLng() {
        return this.lng;
    }

    /**
     * Takes a float, so the stored double carries only float precision; setLng behaves the same
     * way.
     */
    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    @NonNull
    @Override
    public String toString() {
        return "lat/lng: (" + this.lat + "," + this.lng + ")";
    }
}
