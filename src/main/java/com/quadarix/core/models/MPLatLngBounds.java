package com.quadarix.core.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Value class to represent a latitude/longitude boundary. Using the inner builder class to build this object
 */
public class MPLatLngBounds {

    MPLatLng southWest;
    MPLatLng northEast;

    public MPLatLngBounds(MPLatLng southWest, MPLatLng northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    /**
     * Builder class to build an MPLatLngBounds object.
     */
    public static class Builder {
        /**
         * Starts at the most negative finite double, not Double.MIN_VALUE, which is positive. This
         * way the first included point replaces all four extremes.
         */
        double maxLat = -Double.MAX_VALUE;
        double minLat = Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;
        /**
         * Lets build() tell an empty builder apart from one whose extremes were never replaced.
         */
        boolean hasPoints = false;

        /**
         * Builds the instance based on the MPLatLng points that has been included.
         *
         * @return the built instance.
         */
        @NonNull
        public MPLatLngBounds build() {
            // Building without any include() call throws instead of returning inverted bounds.
            if (hasPoints) {
                return new MPLatLngBounds(new MPLatLng(minLat, minLng), new MPLatLng(maxLat, maxLng));
            } else {
                throw new IllegalArgumentException("Cannot build bounds from no coordinates, include(MPLatLng) must be called atleast once");
            }
        }

        /**
         * Includes an MPLatLng point in this builder instance.
         *
         * @param point an MPLatLng point.
         * @return this builder.
         */
        @NonNull
        public Builder include(@NonNull MPLatLng point) {
            // The builder keeps plain minimum and maximum values. Points on either side of the
            // ±180 longitude line give a box that spans the long way round.
            maxLat = Math.max(maxLat, point.getLat());
            minLat = Math.min(minLat, point.getLat());
            maxLng = Math.max(maxLng, point.getLng());
            minLng = Math.min(minLng, point.getLng());

            hasPoints = true;
            return this;
        }
    }

    private boolean containsLat(double lat) {
        // Both edges are inclusive, so a point exactly on the boundary counts as contained.
        return lat <= northEast.getLat() && lat >= southWest.getLat();
    }

    private boolean containsLng(double lng) {
        return lng <= northEast.getLng() && lng >= southWest.getLng();
    }

    /**
     * Checks whether this bounds contains a specified point.
     *
     * @param point an MPLatLng point.
     * @return true if this bounds contains the point, otherwise false.
     */
    public boolean contains(@NonNull MPLatLng point) {
        return containsLat(point.getLat()) && containsLng(point.getLng());
    }

    /**
     * Calculates and returns the center point of this bounds.
     *
     * @return center of this instance.
     */
    @NonNull
    public MPLatLng getCenter() {
        // The center is a plain average. Example: latitudes 10 and 20 give 15.
        final double clat = (northEast.getLat() + southWest.getLat()) / 2.0;
        final double clng = (northEast.getLng() + southWest.getLng()) / 2.0;
        return new MPLatLng(clat, clng);
    }

    public MPLatLng getNorthEast() {
        return northEast;
    }

    public MPLatLng getSouthWest() {
        return southWest;
    }

    /**
     * Checks whether there is an intersection between this bounds and the specified bounds.
     *
     * @param latlngBounds the bounds to check for an intersection with.
     * @return true if this bounds and the specified bounds has an intersection, false otherwise.
     */
    public boolean intersects(@NonNull MPLatLngBounds latlngBounds) {
        // The comparisons are strict, so bounds that only share an edge or corner still count as
        // intersecting.
        return !(
                    northEast.getLat() < latlngBounds.getSouthWest().getLat()
                 || southWest.getLat() > latlngBounds.getNorthEast().getLat()
                 || northEast.getLng() < latlngBounds.getSouthWest().getLng()
                 || southWest.getLng() > latlngBounds.getNorthEast().getLng()
                );
    }

    /**
     * Computes the intersection of this bounds with the one specified.
     *
     * @param latlngBounds the bounds to compute an intersection with.
     * @return the intersected bounds or null if there is no intersection with the provided bounds.
     */
    @Nullable
    public MPLatLngBounds intersection(@Nullable MPLatLngBounds latlngBounds) {
        if (latlngBounds != null && intersects(latlngBounds)) {
            final double[] intersectionLng = {
                    getNorthEast().getLng(),
                    getSouthWest().getLng(),
                    latlngBounds.getNorthEast().getLng(),
                    latlngBounds.getSouthWest().getLng()
            };

            final double[] intersectionLat = {
                    getNorthEast().getLat(),
                    getSouthWest().getLat(),
                    latlngBounds.getNorthEast().getLat(),
                    latlngBounds.getSouthWest().getLat()
            };

            // Once the two ranges are known to overlap, sorting each axis's four values leaves the
            // overlap in the middle two. Example: longitudes 0..10 and 5..20 sort to 0, 5, 10, 20,
            // giving 5..10.
            Arrays.sort(intersectionLng);
            Arrays.sort(intersectionLat);

            return new MPLatLngBounds(new MPLatLng(intersectionLat[1], intersectionLng[1]), new MPLatLng(intersectionLat[2], intersectionLng[2]));
        } else {
            // Returned both for a null argument and for bounds that do not intersect.
            return null;
        }
    }
}
