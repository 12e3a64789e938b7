/*
 * Holds a polygon as GeoJSON rings: ring 0 is the outer boundary, any further rings are holes, and
 * each vertex is [lng, lat]. The bounding box in [minLng, minLat, maxLng, maxLat] order gives a
 * fast rejection before the ray-casting containment test and the edge-distance search. Distances
 * and area go through the shared sphericalUtils instance, whose reference latitude each call
 * resets. The MPPoint, MPLatLng, bounds, position and area views are cached lazily; resetCache,
 * called from setBBox and setCoordinates, clears them and sets area back to the -1 sentinel.
 */
package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPLatLngBounds;
import com.zendabex.micommon.MICoordinate;
import com.zendabex.micommon.MICoordinateBounds;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MPPolygonGeometry extends MPGeometry {
    @SerializedName( "coordinates" )
    @NonNull
    double[][][] coordinates;

    /**
     * bbox values are minLng, minLat, maxLng, maxLat, as read by containsPoint,
     * distanceToClosestEdge and getBounds.
     */
    @SerializedName( "bbox" )
    @Nullable
    double[] boundingBox;

    private List points;
    private List gmsPath;
    private MPPoint position;

    private MPLatLngBounds latLngBounds;
    private MICoordinateBounds bounds;
    /**
     * A value of -1 means the area has not been computed; getArea computes it then, and
     * computeArea never leaves it at or below zero.
     */
    float area;

    /**
     * One instance serves all distance and area calls on this polygon; its reference latitude is
     * overwritten by each distance query and by computeArea.
     */
    MPFastSphericalUtils sphericalUtils = new MPFastSphericalUtils(0.0);

    /**
     * clone() copies only the outer array, so the ring arrays stay shared with the caller. The
     * bbox is taken from ring 0 alone, and setBBox then resets the caches, setting area to -1.
     */
    public MPPolygonGeometry( double[][][] polygonCoordinates )
    {
        iType = 4;
        type = "Polygon";
        this.coordinates = polygonCoordinates.clone();
        setBBox(computeBBox(coordinates));
    }

    /**
     * Gathers the outer ring's vertices as MPLatLng and flattens their bounds into GeoJSON bbox
     * order, south-west lng/lat first and north-east lng/lat second.
     */
    private double[] computeBBox(double[][][] coordinates) {
        List<MPLatLng> all = new ArrayList<>();
        for (double[] coordinate : coordinates[0]) {
            double lng = coordinate[0];
            double lat = coordinate[1];
            all.add(new MPLatLng(lat, lng));
        }
        MPLatLngBounds latLngBounds = GeoMath.boundsOf(all);
        return new double[]{
                latLngBounds.getSouthWest().getLng(),
                latLngBounds.getSouthWest().getLat(),
                latLngBounds.getNorthEast().getLng(),
                latLngBounds.getNorthEast().getLat()
        };
    }

    /**
     * Returns -1 for points outside the bbox; otherwise it returns the squared value from
     * distanceToClosestEdge.
     */
    public float getSquaredDistanceToClosestEdge( @NonNull MPLatLng point )
    {
        return distanceToClosestEdge( point.getLat(), point.getLng(), true );
    }

    @Override
    public boolean isInside( @NonNull MPLatLng point )
    {
        return containsPoint( point.getLat(), point.getLng() );
    }


    public float getSquaredDistanceToClosestEdge( @NonNull MPPoint point )
    {
        return distanceToClosestEdge( point.getLat(), point.getLng(), true );
    }


    public boolean isInside( @NonNull MPPoint point )
    {
        return containsPoint( point.getLat(), point.getLng() );
    }

    /**
     * boundingBox stays null here, and containsPoint and the distance checks read it without a
     * null test, so setBBox must run before they are used.
     */
    public MPPolygonGeometry()
    {
        type = "Polygon";
        iType = 4;
        area = -1;
    }

    /**
     * Even-odd ray cast along a line of constant latitude. An edge counts when its end latitudes
     * straddle `lat` on a half-open basis, and the point's lng lies west of where the edge crosses
     * that line. The straddle test runs first and guarantees yi != yj, so the division cannot be
     * by zero. Example: square (0,0),(0,10),(10,10),(10,0) with the point at lat 5, lng 5. Only
     * the lng-10 edge crosses to the east, so there is one toggle and the point is inside.
     */
    private static boolean isPointInRing(double lat, double lng, double[][] ring) {
        int n = ring.length, j = n - 1;

        boolean inRing = false;

        for (int i = 0; i < n; i++) {
            double xi = ring[i][0], yi = ring[i][1],
                    xj = ring[j][0], yj = ring[j][1];

            boolean intersecting = ((yi > lat) != (yj > lat))
                    && (lng < (xj - xi) * (lat - yi) / (yj - yi) + xi);

            if (intersecting) {
                inRing = !inRing;
            }

            // j trails i by one, so the first pass pairs the last vertex with the first and closes
            // the ring.
            j = i;
        }

        return inRing;
    }

    @Override
    public void resetCache()
    {
        super.resetCache();

        position = null;
        points = null;
        gmsPath = null;
        latLngBounds = null;
        bounds = null;
        area = -1;
    }


    /**
     * A point must be inside the outer ring and outside every hole. Points exactly on the bbox
     * edge pass the quick rejection and go on to ray casting.
     */
    private boolean containsPoint( double lat, double lng ) {
        /*
        There is no need to continue with all the ray casting if the point is outside the rectangular bounds of the polygon.
        */
        if (lat > boundingBox[3] || lat < boundingBox[1] || lng > boundingBox[2] || lng < boundingBox[0]) {
            return false;
        }

        double[][][] rings = coordinates;
        // rings[0] is assumed present; an empty coordinates array would throw here.
        boolean contained = isPointInRing(lat, lng, rings[0]);

        int len = rings.length;

        if (contained && len > 1) {
            for (int i = 1; i < len; i++) {
                if (isPointInRing(lat, lng, rings[i])) {
                    return false;
                }
            }
        }

        return contained;
    }


    public final float distanceToEdge( MPLatLng latLng ) {
        return distanceToClosestEdge( latLng.getLat(), latLng.getLng(), false );
    }

    /**
     * Returns a squared distance scaled by 0.25, or -1 when checkContained is set and the point is
     * outside the bbox. Every edge of every ring, holes included, is tried by perpendicular
     * projection. Vertex distances are used only if no edge accepted a projection.
     */
    private float distanceToClosestEdge( double lat, double lng, boolean checkContained )
    {
        /*
         There is no need to continue with all the ray casting if the point is outside the rectangular
         bounds of the polygon.
        */
        if( checkContained && ( lat > boundingBox[ 3 ] || lat < boundingBox[ 1 ] || lng > boundingBox[ 2 ] || lng < boundingBox[ 0 ] ) ) {
            return -1F;
        }

        double[][][] rings = coordinates;
        final int len = rings.length;

        // check the edges of every ring first, fall back to the vertex distance

        sphericalUtils.updateReferenceLatitude(lat);

        double closestEdgeDist = Double.MAX_VALUE;
        double closestVDist = Double.MAX_VALUE;
        boolean found = false;
        // `i --> 0` is `i-- > 0`, so indexes run from len-1 down to 0.
        for (int i = len; i --> 0;) { // to keep consistent order

            double[][] r = rings[i];
            final int count = r.length;
            for (int j = count; j --> 0; ) {
                double[] v0 = r[j];    // v0:  the jth vertex
                // For j == 0 the previous vertex wraps to the last one, so the closing edge is
                // included even when a ring does not repeat its first vertex.
                double[] v1 = r[(j > 0) ? j - 1 : count - 1];    // v1:  the previous vertex, wrapping around

                double distSqr = squaredDistanceToSegment(lng, lat, v0[0], v0[1], v1[0], v1[1]);

                // A value of -1 from squaredDistanceToSegment means the projection fell off that
                // segment; it fails the >= 0 test and is skipped.
                if (distSqr >= 0 && distSqr < closestEdgeDist) {
                    closestEdgeDist = distSqr;
                    found = true;
                }
            }
        }

        if( !found ) {
            /* if no Edge is found, get simple vertex distance */
            for( int i1 = len; i1 --> 0; ) {
                double[][] r1 = rings[i1];
                for( int j1 = r1.length; j1 --> 0; ) {
                    double[] v1 = r1[j1];

                    // squared distance to this vertex
                    double d = sphericalUtils.sqrDistance(lat, lng, v1[1], v1[0]) * 0.25;
                    if( d >= 0 && d < closestVDist ) {
                        closestVDist = d;
                    }
                }
            }
            // This runs only if no segment produced a projection, so the vertex fallback never
            // mixes with edge results.
            closestEdgeDist = closestVDist;
        }

        return (float) closestEdgeDist; // returns squared distance.
    }


    /**
     * Returns the squared distance from a specified point to the segment given by a start point and an end point,
     * or -1 if the point does not project onto the segment.
     */
    private double squaredDistanceToSegment( double x0, double y0, double a1, double b1, double a2, double b2 )
    {
        /*
         The delta is the segment vector, and the specified point is projected
         onto it in a coordinate system where the segment starts in (0, 0).
        */
        double deltaA = a2 - a1;
        double deltaB = b2 - b1;

        // Calculate param, the projection factor on the segment
        double deltaABSumSq = deltaA * deltaA + deltaB * deltaB;

        double dot = (x0 - a1) * deltaA + (y0 - b1) * deltaB;
        // For a zero-length segment, 0/0 gives NaN. Both range checks are false for NaN, so the
        // identical-endpoint branch below then uses the start vertex.
        double param = dot / deltaABSumSq;

        if( param < 0 || param > 1 ) {
            // if factor < 0 or factor > 1 the projected point is out of the segment,
            // therefor we can stop with that segment, save computations
            return -1;
        }

        double aProj, bProj;
        if( param == 0 || (a1 == a2 && b1 == b2) ) {
            aProj = a1;
            bProj = b1;
        } else if( param == 1 ) {
            aProj = a2;
            bProj = b2;
        } else {
            aProj = a1 + param * (deltaA);
            bProj = b1 + param * (deltaB);
        }

        // sqrDistance takes latitude first, so the y/b values come before the x/a values.
        return sphericalUtils.sqrDistance(y0, x0, bProj, aProj) * 0.25;
    }

    private float computeArea()
    {
        // Uses the bbox's minimum latitude as the reference. Results at or below zero are clamped
        // to 1e-3 so the cached value stays positive and getArea does not recompute it.
        float localArea = (float) sphericalUtils.updateReferenceLatitude(boundingBox[1]).area(coordinates);
        if( localArea <= 0 ) {
            localArea = 1e-3f;
        }

        return area = localArea;
    }


    /**
     * The first corner is (maxLat, maxLng) and the second (minLat, minLng) from the stored bbox,
     * cached until resetCache.
     */
    public final MICoordinateBounds getBounds() {
        if (bounds == null) {
            bounds = new MICoordinateBounds(
                    new MICoordinate(boundingBox[3], boundingBox[2]),
                    new MICoordinate(boundingBox[1], boundingBox[0])
            );
        }
        return bounds;
    }


    @Override
    public float getArea()
    {
        if( area < 0 ) {
            computeArea();
        }

        return area;
    }

    /**
     * Returns the live array; changing it affects containment checks immediately but leaves the
     * cached bounds unchanged.
     */
    public @Nullable double[] getBBox()
    {
        return boundingBox;
    }

    public @Nullable List<Double> getBBoxAsList()
    {
        if( null == boundingBox ) {
            return null;
        }
        List<Double> bbox = new ArrayList<>(boundingBox.length);
        for (double c : boundingBox) {
            bbox.add(c);
        }

        return bbox;
    }

    public @NonNull double[][][] getCoordinates() { return coordinates; }


    /**
     * @return The rings of the polygon as lists of MPLatLng
     */
    public @NonNull List<List<MPLatLng>> getGMSPath()
    {
        // Vertices with fewer than two values are skipped, and rings left empty are dropped, so
        // list positions can differ from ring indexes in coordinates.
        if( null == gmsPath ) {
            double[][][] c = coordinates;
            gmsPath = new ArrayList<List<MPLatLng>>( c.length );

            for( double[][] r1 : c ) {
                List<MPLatLng> r2 = new ArrayList<MPLatLng>( r1.length );

                for( double[] c2 : r1 ) {
                    if( c2.length >= 2 ) {
                        r2.add(new MPLatLng( c2[ 1 ], c2[ 0 ] ));
                    }
                }

                if( !r2.isEmpty() ) {
                    gmsPath.add( r2 );
                }
            }
        }

        return gmsPath;
    }

    /**
     *
     * @return The MPLatLngBounds of the first outer ring of the polygon
     */
    public @NonNull MPLatLngBounds getLatLngBounds()
    {
        if( null == latLngBounds ) {
            double[][][] c = coordinates;

            // The ±1000 starting values lie beyond any valid degree range, so the first vertex
            // replaces all four. Only ring 0 is scanned.
            double x1 = 1000, y1 = 1000, x2 = -1000, y2 = -1000;

            for( double[] c2 : c[ 0 ] ) {
                final double xx = c2[0];
                final double yy = c2[1];

                if( xx < x1 ) x1 = xx;
                if( xx > x2 ) x2 = xx;
                if( yy < y1 ) y1 = yy;
                if( yy > y2 ) y2 = yy;
            }

            MPLatLngBounds.Builder builder = new MPLatLngBounds.Builder();
            builder.include(new MPLatLng(y1, x1));
            builder.include(new MPLatLng(y2, x2));

            latLngBounds = builder.build();
        }

        return latLngBounds;
    }

    /**
     * @return A list of the lines (outer ring and holes) defining the polygon. Each outer ring and
     * hole is returned as a separate list in the returned list.
     */
    public @Nullable List<List<MPPoint>> getPoints()
    {
        if(points == null) {
            double[][][] coordinates1 = coordinates;
            points = new ArrayList<List<MPPoint>>(coordinates1.length);

            for (double[][] r1 : coordinates1) {
                List<MPPoint> r2 = new ArrayList<MPPoint>(r1.length);

                for (double[] c2 : r1) {
                    if (c2.length >= 2) {
                        // Built with the two-value MPPoint constructor, so any third value in a
                        // vertex is not carried over.
                        r2.add(new MPPoint(c2[1], c2[0]));
                    }
                }

                if( !r2.isEmpty() ) {
                    points.add(r2);
                }
            }
        }

        return points;
    }

    /*
        Calculate the average of the vertices of the first outer ring defining the polygon and
        return that point.
     */
    public @Nullable MPPoint getPosition() {
        // An empty outer ring returns null without caching, so the check repeats on each call.
        // Example: vertices [0,0],[2,0],[2,2],[0,2] give lat 1, lng 1.
        if(position == null) {
            double[][] c2 = coordinates[0];

            if (c2 == null || c2.length == 0) {
                return null;
            }

            double sx = 0;
            double sy = 0;

            for (double[] aC2 : c2) {
                // Index 1 (latitude) goes into sx, which becomes the first, latitude, argument of
                // MPPoint.
                sx += aC2[1];
                sy += aC2[0];
            }

            double norm = 1. / c2.length;
            position = new MPPoint(sx * norm, sy * norm);
        }

        return position;
    }


    public void setBBox( @NonNull double[] boundingBox )
    {
        this.boundingBox = boundingBox;
        resetCache();
    }

    /**
     * Only the rings change; boundingBox keeps its earlier value, so bbox checks use the old box
     * until setBBox is called.
     */
    public void setCoordinates( @NonNull double[][][] c )
    {
        coordinates = c;
        resetCache();
    }

    @Override
    public @NonNull String toString() {
        if( MPDebugLog.isDeveloperMode() ) {
            // Prints the area field as stored, so it shows -1.00 when getArea has not run since
            // the last reset.
            return String.format(Locale.ROOT, "BBOX: [%.4f, %.4f, %.4f, %.4f] / a: %.2f",
                    boundingBox[0], boundingBox[1], boundingBox[2], boundingBox[3], area );
        }
        return super.toString();
    }

    /**
     * A class for serializing this geometry object into GeoJSON format
     */
    public static class GeoJSONFeatureAdapter implements JsonSerializer<MPPolygonGeometry>
    {
        @Override
        public JsonElement serialize(MPPolygonGeometry src, Type typeOfSrc, JsonSerializationContext context)
        {
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");

            // bbox is written at Feature level, beside geometry rather than inside it, and only
            // when it is non-null.
            if(src.boundingBox != null) {
                JsonArray jsonBBox = new JsonArray(src.boundingBox.length);
                for (double c : src.boundingBox) {
                    jsonBBox.add(c);
                }
                feature.add("bbox", jsonBBox);
            }

            JsonObject geometry = new JsonObject();
            JsonObject properties = new JsonObject();

            geometry.addProperty("type", src.type);

            JsonArray geometryCoordinates = new JsonArray();

            for( double[][] coord1 : src.coordinates ) {
                JsonArray ring = new JsonArray();
                for( double[] coord2 : coord1 ) {
                    JsonArray pos = new JsonArray();
                    for(double c : coord2) {
                        pos.add(c);
                    }
                    ring.add( pos );
                }
                geometryCoordinates.add( ring );
            }

            geometry.add("coordinates", geometryCoordinates);
            feature.add("geometry", geometry);
            feature.add("properties", properties);
            return feature;
        }
    }
}
