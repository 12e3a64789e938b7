/*
 * Holds one route point, either filled by Gson from the route JSON fields (lat, lng, floor_index,
 * floor_name, label) or built from three values. It turns into the map's MPLatLng or into a
 * floor-aware MPPoint.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;
import com.quadarix.core.models.MPLatLng;

/** A point of a route: position, floor (zIndex) with its name, and an optional label. */
public class MPRouteCoordinate {
    @SerializedName("lat") private double lat;
    @SerializedName("lng") private double lng;
    @SerializedName("floor_index") private int zIndex;
    @SerializedName("floor_name") private String floorName;
    @SerializedName("label") public String label;

    public MPRouteCoordinate() {
    }

    /**
     * floorName and label stay null when a point is built this way.
     */
    public MPRouteCoordinate(double lat, double lng, int zIndex) {
        this.lat = lat;
        this.lng = lng;
        this.zIndex = zIndex;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getZIndex() {
        return zIndex;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Each call builds a new object and drops the floor; toPoint keeps it.
     */
    public MPLatLng getLatLng() {
        return new MPLatLng(lat, lng);
    }

    public MPPoint toPoint() {
        return new MPPoint(lat, lng, zIndex);
    }
}
