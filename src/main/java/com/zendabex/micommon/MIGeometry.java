/*
 * Holds a geometry as one MICoordinate position together with an MICoordinateBounds box; both are
 * stored by reference and returned as they are.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

@Keep
public class MIGeometry {
    // CHECKSTYLE:OFF
    MICoordinate position;
    MICoordinateBounds bounds;
    // CHECKSTYLE:ON

    public MIGeometry(
            @androidx.annotation.NonNull MICoordinate position,
            @androidx.annotation.NonNull MICoordinateBounds bounds) {
        this.position = position;
        this.bounds = bounds;
    }

    @androidx.annotation.NonNull
    public MICoordinateBounds getBounds() {
        return bounds;
    }

    @androidx.annotation.NonNull
    public MICoordinate getPosition() {
        return position;
    }

    @Override
    public String toString() {
        // Nesting gives output such as
        // MIGeometry{position=...,bounds=MICoordinateBounds{northeast=...,southwest=...}}.
        return "MIGeometry{" +
                "position=" + position +
                ",bounds=" + bounds +
                "}";
    }
}
