/*
 * Keeps the raw four-level coordinate array plus one MPPolygonGeometry per polygon, built once in
 * the constructor. Containment, edge distance and position are delegated to those polygons. Bounds
 * are computed straight from the raw outer rings. The array passed in is stored by reference, and
 * the list returned by getPolygons() is the internal one.
 */
package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPLatLngBounds;
import com.zendabex.micommon.MICoordinate;
import com.zendabex.micommon.MICoordinateBounds;

import java.util.ArrayList;
import java.util.List;

/** Several polygons that make one shape (GeoJSON MultiPolygon: polygons of rings of [lng, lat]). */
public class MPMultiPolygonGeometry extends MPGeometry {
    private final double[][][][] coordinates;
    private final List<MPPolygonGeometry> polygons = new ArrayList<>();

    public MPMultiPolygonGeometry(@NonNull double[][][][] coordinates) {
        type = "MultiPolygon";
        iType = 5;
        this.coordinates = coordinates;
        // An empty array leaves no polygons: isInside is false, distanceToEdge is Float.MAX_VALUE
        // and getPosition is null.
        for (double[][][] polygon : coordinates) {
            polygons.add(new MPPolygonGeometry(polygon));
        }
    }

    public double[][][][] getCoordinates() {
        return coordinates;
    }

    public List<MPPolygonGeometry> getPolygons() {
        return polygons;
    }

    @Override
    public boolean isInside(@NonNull MPLatLng point) {
        // The point counts as inside when any one polygon contains it; the first match ends the
        // loop.
        for (MPPolygonGeometry p : polygons) {
            if (p.isInside(point)) {
                return true;
            }
        }
        return false;
    }

    /** The least distance from the point to an edge of any of the polygons. */
    public float distanceToEdge(MPLatLng latLng) {
        // Starting at Float.MAX_VALUE means any real distance replaces it, and an empty shape
        // returns it unchanged.
        float best = Float.MAX_VALUE;
        for (MPPolygonGeometry p : polygons) {
            best = Math.min(best, p.distanceToEdge(latLng));
        }
        return best;
    }

    /** The position of the largest polygon. */
    @Nullable
    public MPPoint getPosition() {
        MPPolygonGeometry largest = null;
        for (MPPolygonGeometry p : polygons) {
            // The strict comparison keeps the first of polygons with equal area.
            if (largest == null || p.getArea() > largest.getArea()) {
                largest = p;
            }
        }
        return largest != null ? largest.getPosition() : null;
    }

    /** The bounds around every polygon, south-west to north-east. */
    public MPLatLngBounds getLatLngBounds() {
        MICoordinateBounds bounds = getBounds();
        return new MPLatLngBounds(new MPLatLng(bounds.getSouthwest().getLat(), bounds.getSouthwest().getLng()),
                new MPLatLng(bounds.getNortheast().getLat(), bounds.getNortheast().getLng()));
    }

    /** The bounds around every polygon (north-east first, as MICoordinateBounds takes them). */
    public MICoordinateBounds getBounds() {
        // -Double.MAX_VALUE is used because Double.MIN_VALUE is the smallest positive double, not
        // the most negative.
        double minLat = Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (double[][][] polygon : coordinates) {
            // Only ring 0, the outer ring, is scanned, and each coordinate is [lng, lat]. For
            // example, rings spanning lng 10–12 / lat 50–52 and lng 11–13 / lat 49–51 give
            // south-west (49, 10) and north-east (52, 13).
            for (double[] c : polygon[0]) {
                minLng = Math.min(minLng, c[0]);
                maxLng = Math.max(maxLng, c[0]);
                minLat = Math.min(minLat, c[1]);
                maxLat = Math.max(maxLat, c[1]);
            }
        }
        // MICoordinateBounds takes north-east first, then south-west.
        return new MICoordinateBounds(new MICoordinate(maxLat, maxLng), new MICoordinate(minLat, minLng));
    }
}
