package com.quadarix.core;

import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPLatLngBounds;

import java.util.List;

import util.MathUtils;

/**
 * General purpose geographic math helpers. Latitude and longitude follow the
 * {@link MPLatLng} conventions, distances are in metres.
 */
abstract class GeoMath {
    /** Mean Earth radius in metres used for great-circle maths. */
    private static final double EARTH_RADIUS_M = 6_371_009.0;

    /**
     * Returns the great-circle distance between two geographic coordinates on a sphere,
     * using the haversine formula.
     *
     * @param from first coordinate.
     * @param to second coordinate.
     * @return distance in metres.
     */
    public static double haversineMeters(MPLatLng from, MPLatLng to) {
        double lat0 = from.getLat();
        double lng0 = from.getLng();
        double lat1 = to.getLat();
        double lng1 = to.getLng();
        double dLat = Math.toRadians(lat1 - lat0);
        double dLng = Math.toRadians(lng1 - lng0);
        // a is the squared half-chord and c the central angle in radians. For example, 1° of
        // latitude gives c ≈ 0.017453 and about 111,195 m.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat0)) * Math.cos(Math.toRadians(lat1))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS_M * c;
    }

    /**
     * Returns the great-circle distance between two geographic coordinates on a sphere,
     * computed from their central angle.
     *
     * @param from  the geographic coordinate of the start.
     * @param to    the geographic coordinate of the end.
     * @return the distance in meters.
     */
    public static double distanceMeters(MPLatLng from, MPLatLng to) {
        // The central angle in radians times the Earth radius gives metres.
        return GeoMath.centralAngle(from, to) * EARTH_RADIUS_M;
    }

    /**
     * The distance in metres from p to the segment from a to b: to the nearest point of the
     * segment, measured on a plane around p (fine for the short segments of a route graph).
     */
    public static double distanceToSegment(MPLatLng p, MPLatLng a, MPLatLng b) {
        double scale = Math.cos(Math.toRadians(p.getLat()));
        double ax = (a.getLng() - p.getLng()) * scale, ay = a.getLat() - p.getLat();
        double bx = (b.getLng() - p.getLng()) * scale, by = b.getLat() - p.getLat();
        double dx = bx - ax, dy = by - ay;
        double lengthSq = dx * dx + dy * dy;
        double t = lengthSq == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / lengthSq));
        MPLatLng nearest = new MPLatLng(a.getLat() + t * (b.getLat() - a.getLat()), a.getLng() + t * (b.getLng() - a.getLng()));
        return distanceMeters(p, nearest);
    }

    /**
     * Returns the signed area (in square metres) enclosed by a ring of coordinates.
     *
     * @param ring list of coordinates.
     * @return signed area in square metres.
     */
    public static double signedArea(List<MPLatLng> ring) {
        // The sign follows the ring's winding direction. area() takes the absolute value.
        return GeoMath.ringArea(ring, EARTH_RADIUS_M);
    }

    /**
     * Returns the coordinate reached by starting at {@code from} and travelling
     * {@code distanceMeters} along bearing {@code bearingDegrees} (0 = north, 90 = east).
     *
     * @param from            start coordinate.
     * @param distanceMeters  distance to travel, in metres.
     * @param bearingDegrees  initial bearing in degrees.
     * @return the destination coordinate.
     */
    public static MPLatLng destination(MPLatLng from, double distanceMeters, double bearingDegrees) {
        // 1.569610088449098e-07 is 1 / EARTH_RADIUS_M
        double delta = distanceMeters * 1.569610088449098e-07;
        // delta is the angular distance in radians. For example, 111,195 m gives about 0.01745
        // rad, i.e. 1°.
        double theta = Math.toRadians(bearingDegrees);
        double phi1 = Math.toRadians(from.getLat());
        double lambda1 = Math.toRadians(from.getLng());
        double cDelta = Math.cos(delta);
        double sDelta = Math.sin(delta);
        double sPhi1 = Math.sin(phi1);
        double cPhi1 = Math.cos(phi1);
        double sinPhi2 = sPhi1 * cDelta + cPhi1 * sDelta * Math.cos(theta);
        double deltaLambda = Math.atan2(
                sDelta * cPhi1 * Math.sin(theta),
                cDelta - sPhi1 * sinPhi2);
        return new MPLatLng(
                GeoMath.wrapInRange(Math.toDegrees(Math.asin(sinPhi2)), -90, 90),
                GeoMath.wrapInRange(Math.toDegrees(lambda1 + deltaLambda), -180, 180));
    }

    /**
     * Returns the absolute area (in square metres) enclosed by a ring of coordinates.
     *
     * @param ring   list of coordinates.
     * @return absolute area.
     */
    public static double area(List<MPLatLng> ring) {
        return Math.abs(GeoMath.signedArea(ring));
    }

    /**
     * Arguments are tangents of half the colatitude and longitudes in radians. The result is the
     * signed area, on a unit sphere, of the triangle formed by the pole and the edge from previous
     * to current.
     */
    public static double ringTerm(double currentTan, double currentLng, double previousTan, double previousLng) {
        double diffLng = currentLng - previousLng;
        double tanSum = previousTan * currentTan;
        return 2.0 * Math.atan2(tanSum * Math.sin(diffLng), 1.0 + tanSum * Math.cos(diffLng));
    }

    public static double wrap(double value, double modulus) {
        // Java's % keeps the sign of value, so modulus is added before the second %. For example,
        // wrap(-30, 360) = 330.
        return (value % modulus + modulus) % modulus;
    }

    /**
     * Returns the minimal bounds enclosing all specified positions.
     *
     * @param positions list of coordinates to compute the box from.
     * @return the bounds.
     */
    public static MPLatLngBounds boundsOf(List<MPLatLng> positions) {
        // An empty list yields a southwest corner of (Double.MAX_VALUE, Double.MAX_VALUE) and a
        // northeast corner of (-Double.MAX_VALUE, -Double.MAX_VALUE).
        double minLat = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;
        for (MPLatLng position : positions) {
            minLat = Math.min(minLat, position.getLat());
            maxLat = Math.max(maxLat, position.getLat());
            minLng = Math.min(minLng, position.getLng());
            maxLng = Math.max(maxLng, position.getLng());
        }
        return new MPLatLngBounds(new MPLatLng(minLat, minLng), new MPLatLng(maxLat, maxLng));
    }

    private static MPLatLngBounds expandBounds(MPLatLngBounds bounds, Double zoomLevel, Integer mapHeight, Integer mapWidth) {
        MPLatLng cameraLatLng;
        double cameraLatLngZoom;
        double pixelSize;
        double yMetersPerPx;
        double spanXmeter;
        double spanYmeter;
        double paddingLatDegree;
        double paddingLngDegree;

        cameraLatLng = bounds.getCenter();
        // 2^zoom is the number of 512-pixel tiles spanning the world width at this zoom.
        cameraLatLngZoom = Math.pow(2, zoomLevel);
        // 4.007501668557849E07 is the Earth's circumference in metres, 512 the tile size
        pixelSize  = 4.007501668557849E07 * Math.cos(Math.toRadians(cameraLatLng.getLat())) / (cameraLatLngZoom * 512);
        yMetersPerPx = 4.007501668557849E07 * Math.cos(Math.toRadians(cameraLatLng.getLat())) / (cameraLatLngZoom * 512);
        spanXmeter = mapWidth * pixelSize;
        spanYmeter = mapHeight * yMetersPerPx;
        // Half the visible span is converted to degrees at 360° per circumference, then padded on
        // each side of the centre. For example, 1000 m gives about 0.00449°.
        paddingLatDegree = spanYmeter / 4.007501668557849E07 * 360.0 / 2.0;
        paddingLngDegree = spanXmeter / 4.007501668557849E07 * 360.0 / 2.0;
        return new MPLatLngBounds(new MPLatLng( cameraLatLng.getLat() - paddingLatDegree, cameraLatLng.getLng() - paddingLngDegree),
                new MPLatLng( cameraLatLng.getLat() + paddingLatDegree, cameraLatLng.getLng() + paddingLngDegree));
    }

    public static double wrapInRange(double value, double min, double max) {
        // Values already in [min, max) are returned unchanged. Others shift by whole periods, e.g.
        // wrapInRange(190, -180, 180) = -170.
        return value < min || value >= max ? wrap(value - min, max - min) + min : value;
    }

    /**
     * Returns the central angle between two (latitude, longitude) pairs in radians.
     *
     * @param latitudeFrom  latitude of the starting point, in radians. Must be in the range [-PI/2, PI/2].
     * @param longitudeFrom longitude of the starting point, in radians. Must be in the range [-PI, PI].
     * @param latitudeTo    latitude of the ending point, in radians. Must be in the range [-PI/2, PI/2].
     * @param longitudeTo   longitude of the ending point, in radians. Must be in the range [-PI, PI].
     * @return the central angle between the two given points.
     */
    public static double centralAngle(double latitudeFrom, double longitudeFrom, double latitudeTo, double longitudeTo) {
        return GeoMath.inverseHaversine(GeoMath.greatCircleHaversine(latitudeFrom, latitudeTo, longitudeFrom - longitudeTo));
    }

    /**
     * Returns the central angle between two geographic positions in radians.
     *
     * @param from  geographic position of the starting point.
     * @param to    geographic position of the ending point.
     * @return the central angle between the given points.
     */
    public static double centralAngle(MPLatLng from, MPLatLng to) {
        return centralAngle(
                Math.toRadians(from.getLat()), Math.toRadians(from.getLng()),
                Math.toRadians(to.getLat()), Math.toRadians(to.getLng()));
    }

    /**
     * Returns the area (in square meters) enclosed by a ring of coordinates. The first element does not have to match the last.
     *
     * @param ring list of coordinates.
     * @param radius sphere radius in meters.
     * @return signed area.
     */
    public static double ringArea(List<MPLatLng> ring, double radius) {
        // Fewer than 3 vertices enclose no area.
        if (ring.size() < 3) {
            return 0.0;
        }

        double tanTheta;
        double lambda;
        double area = 0.0;
        // Starting from the last vertex includes the closing edge, so the ring need not repeat its
        // first point.
        MPLatLng latlng = ring.get(ring.size() - 1);
        double currentTan = Math.tan((Math.PI / 2.0 - Math.toRadians(latlng.getLat())) / 2.0);
        double currentLng = Math.toRadians(latlng.getLng());
        for (MPLatLng mPLatLng : ring) {
            tanTheta = Math.tan((Math.PI / 2.0 - Math.toRadians(mPLatLng.getLat())) / 2.0);
            lambda = Math.toRadians(mPLatLng.getLng());
            area += GeoMath.ringTerm(tanTheta, lambda, currentTan, currentLng);
            currentTan = tanTheta;
            currentLng = lambda;
        }
        // The sum is on a unit sphere; multiplying by r² converts it to square metres.
        return area * (radius * radius);
    }

    /**
     * Adjusts the bounds to fit zoomLevel constraint.
     *
     * @param bounds    the MPLatLngBounds box to expand.
     * @param zoomLevel the zoomLevel calculated from a bounds should not exceed this value.
     * @param mapHeight height of the map.
     * @param mapWidth  width of the map.
     * @return an adjusted bounds
     */
    public static MPLatLngBounds adjustForZoom(MPLatLngBounds bounds, Double zoomLevel, Integer mapHeight, Integer mapWidth) {
        // Expansion happens only when zoomLevel > 1 and the bounds would fit at zoom ≥ zoomLevel -
        // 1. The result spans what the map shows at zoomLevel - 1 around the same centre. A single
        // point has zero span and infinite zoom, so it is always expanded.
        if (zoomLevel != null && !(zoomLevel <= 1.0) && !(zoomForBounds(bounds, mapHeight, mapWidth) < zoomLevel - 1.0)) {
            return expandBounds(bounds, zoomLevel - 1.0, mapHeight, mapWidth);
        }
        return bounds;
    }

    private static double zoomForBounds(MPLatLngBounds bounds, Integer height, Integer width) {
        double latDiff = bounds.getNorthEast().getLat() - bounds.getSouthWest().getLat();
        double lngDiff = bounds.getNorthEast().getLng() - bounds.getSouthWest().getLng();
        double lng = bounds.getCenter().getLng();
        double lat = bounds.getCenter().getLat();

        // 2^z·512 pixels cover 360°, so z = log2(pixels·360 / span / 512), corrected by cosine.
        // The smaller zoom of the two axes is taken so both fit.
        double a = height * 360 / latDiff;

        return Math.min(MathUtils.log2(a / 512 / Math.cos(Math.toRadians(lat))),
                MathUtils.log2(width * 360 / lngDiff / 512 / Math.cos(Math.toRadians(lat))));
    }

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
