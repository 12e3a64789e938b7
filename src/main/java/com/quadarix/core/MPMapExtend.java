package com.quadarix.core;

import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPLatLngBounds;
import com.zendabex.micommon.MICoordinate;
import com.zendabex.micommon.MICoordinateBounds;

/** A part of the map: the bounds between two corners, and its area in square degrees. */
public class MPMapExtend {
    private final MPLatLngBounds bounds;

    /** The bounds between two opposite corners, in either order. */
    public MPMapExtend(MPLatLng a, MPLatLng b) {
        this(new MPLatLngBounds(
                new MPLatLng(Math.min(a.getLat(), b.getLat()), Math.min(a.getLng(), b.getLng())),
                new MPLatLng(Math.max(a.getLat(), b.getLat()), Math.max(a.getLng(), b.getLng()))));
    }

    public MPMapExtend(MPLatLngBounds bounds) {
        this.bounds = bounds;
    }

    public MPLatLngBounds toLatLngBounds() {
        return bounds;
    }

    public double area() {
        return (bounds.getNorthEast().getLat() - bounds.getSouthWest().getLat())
                * (bounds.getNorthEast().getLng() - bounds.getSouthWest().getLng());
    }

    public MICoordinateBounds toMICoordinateBounds() {
        return new MICoordinateBounds(
                new MICoordinate(bounds.getNorthEast().getLat(), bounds.getNorthEast().getLng()),
                new MICoordinate(bounds.getSouthWest().getLat(), bounds.getSouthWest().getLng()));
    }
}
