/*
 * An immutable latitude/longitude pair with value equality. @Keep stops shrinkers from removing or
 * renaming it.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

/** A position: latitude and longitude in degrees. */
@Keep
public final class MICoordinate {
    final double lat;
    final double lng;

    public MICoordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MICoordinate)) return false;
        MICoordinate other = (MICoordinate) o;
        // Objects.equals boxes to Double, so NaN equals NaN and 0.0 differs from -0.0, unlike ==.
        return java.util.Objects.equals(lat, other.lat) && java.util.Objects.equals(lng, other.lng);
    }

    @Override
    public int hashCode() {
        // The hash boxes the same way, which keeps it consistent with equals.
        return java.util.Objects.hash(lat, lng);
    }

    @Override
    public String toString() {
        return "MICoordinate{" + "lat=" + lat + "," + "lng=" + lng + "}";
    }
}
