package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A geometry the server works out for a location (its walls, extrusion or floor plan), keyed by
 * the location's id.
 */
public class MPDerivedGeometry {
    @SerializedName("id") public String id;
    @SerializedName("geometry") @Nullable public MPGeometry geometry;

    public String getId() {
        return id;
    }

    @Nullable
    public MPGeometry getGeometry() {
        return geometry;
    }
}
