package com.quadarix.core;

import androidx.annotation.NonNull;

import com.quadarix.core.models.MPLatLng;

/**
 * A location's shape: a point (iType 0), a polygon (4) or a multipolygon (5); type is the GeoJSON
 * name.
 */
public abstract class MPGeometry {
    protected transient String type;
    protected transient int iType;

    public String getType() {
        return type;
    }

    public int getIType() {
        return iType;
    }

    public abstract boolean isInside(@NonNull MPLatLng point);

    public void resetCache() {
    }

    /** The area in square metres (0 for a point). */
    public float getArea() {
        return 0f;
    }
}
