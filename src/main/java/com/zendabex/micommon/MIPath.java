/*
 * Wraps a list of MICoordinate points as one path; MIPolygon uses it for both its outer and inner
 * rings.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class MIPath {
    // CHECKSTYLE:OFF
    ArrayList<MICoordinate> coordinates;
    // CHECKSTYLE:ON

    public MIPath(@androidx.annotation.NonNull ArrayList<MICoordinate> coordinates) {
        // The list is kept by reference, and its order gives the order of the points.
        this.coordinates = coordinates;
    }

    @androidx.annotation.NonNull
    public ArrayList<MICoordinate> getCoordinates() {
        return coordinates;
    }

    @Override
    public String toString() {
        return "MIPath{" +
                "coordinates=" + coordinates +
                "}";
    }
}
