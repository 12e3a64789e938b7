package com.quadarix.core;

import com.quadarix.core.models.MPLatLng;

/**
 * Mimics spherical mercator projections.
 *
 */
class MercatorProjection {
    final double scale;
    final double inverseScale;

    /**
     * Projects the latitude and longitude of a MPLatLng object on a plane.
     *
     * @param latlng the MPLatLng object
     * @return the corresponding position on the plane
     */
    public Vector2D project(MPLatLng latlng) {
        double lng = latlng.getLng();
        double sinLat = Math.sin(Math.toRadians(latlng.getLat()));

        // Longitude -180..180 maps linearly to 0..1 before scaling. For example, lng 90 gives x =
        // 0.75.
        double x = .5 + (lng * (1 / 360D));
        // y is 0.5 at the equator and grows toward the south. At latitude ±90 the log argument is
        // 0 or infinite, so y is not finite there.
        double y = .5 + .5 * Math.log((1 + sinLat) / (1 - sinLat)) * (-1 / (2 * Math.PI));

        return new Vector2D(x * scale, y * scale);
    }

    /**
     * Converts a point in tile coordinates to MPLatLng object.
     *
     * @param point a point in tile coordinates.
     * @return the corresponding MPLatLng object
     */
    public MPLatLng unproject(Vector2D point) {
        // This inverts project(). inverseScale undoes the scale factor, so unproject(project(p))
        // returns p away from the poles.
        double lng = 360D * (point.x * inverseScale - 0.5);

        double n = -2 * Math.PI * (0.5 - point.y * inverseScale);
        double lat = 90 - Math.toDegrees(2 * Math.atan(Math.exp(n)));

        return new MPLatLng(lat, lng);
    }

    /**
     * Constructs a MercatorProjection where the given value specifies the scale of the projection.
     *
     * @param scale scales the projection for all conversions.
     */
    public MercatorProjection(double scale) {
        // Zero is rejected only in developer mode. Otherwise 1 / 0 makes inverseScale infinite.
        if (scale == 0 && MPDebugLog.isDeveloperMode()) {
            throw new IllegalArgumentException("Error: parameter can't be zero");
        }

        this.scale = scale;
        this.inverseScale = 1 / scale;
    }

}
