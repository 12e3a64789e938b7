package com.quadarix.core;

/**
 * Utility functions for screen bounds and haversine calculations.
 */
abstract class GeoMath2 {

    /**
     * Checks whether a point lies inside the bounds (0..maxX, 0..maxY) shrunk by a padding on
     * every side.
     *
     * @param x Point x.
     * @param y Point y.
     * @param maxX Width of the bounds.
     * @param maxY Height of the bounds.
     * @param widthBuffer Padding on each side.
     * @return True if the point is inside the padded bounds.
     */
    static public boolean isInsidePaddedBounds(int x, int y, int maxX, int maxY, int widthBuffer) {
        // Edges count as inside. With maxX 100 and buffer 10, x may range from 10 to 90. A buffer
        // over half a side always gives false.
        return (x >= widthBuffer)
                && (x <= maxX  - widthBuffer)
                && (y >= widthBuffer)
                && (y <= maxY  - widthBuffer);
    }

    /**
     * Converts a haversine value into a central angle.
     *
     * @param c Haversine output.
     * @return Distance between reference coordinates in units of arc.
     */
    static public double inverseHaversine(double c) {
        // c must lie in 0..1, otherwise the result is NaN. The result is in radians; multiply by
        // the sphere radius to get a distance.
        return 2.0 * Math.asin(Math.sqrt(c));
    }

    /**
     * Returns the haversine of the central angle between two spherical coordinates.
     *
     * @param phi1 First point's latitude.
     * @param phi2 Second point's latitude.
     * @param deltaLambda Longitude delta between both points.
     *
     * @return Haversine of the central angle.
     */
    static public double greatCircleHaversine(double phi1, double phi2, double deltaLambda) {

        // All angles are in radians. Two equator points 90° apart give 0 + 0.5·1·1 = 0.5, and
        // inverseHaversine(0.5) = π/2.
        return  haversineValue(phi1 - phi2)
                + haversineValue(deltaLambda) * Math.cos(phi1) * Math.cos(phi2);
    }

    /**
     * Returns the haversine of an angle, sin²(theta / 2).
     *
     * @param theta Angle in radians.
     *
     * @return Haversine of the angle.
     */
    static public double haversineValue(double theta) {
        // For example, theta = π gives 1, the largest value.
        double sin = Math.sin(.5 * theta);
        return sin * sin;
    }


}
