package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

/**
 * The solution's 3D settings: how opaque walls and extrusions are drawn (null: the map's own).
 */
public class MPSettings3D {
    @SerializedName("wallOpacity") private Double wallOpacity;
    @SerializedName("extrusionOpacity") private Double extrusionOpacity;

    public Double getWallOpacity() {
        return wallOpacity;
    }

    public Double getExtrusionOpacity() {
        return extrusionOpacity;
    }
}
