/*
 * Handles one map tap on a worker thread. It turns the tap into a square of 48 dp on screen,
 * queries the data provider for locations overlapping it, and keeps large enough selectable
 * candidates that contain the tap. The kept locations are sorted nearest first. The client
 * map-click listener can consume the result; otherwise the first location goes to the selection
 * listener.
 */
package com.quadarix.core;

import android.content.Context;
import android.graphics.Point;

import com.quadarix.core.models.MPLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MapClickHandler implements Runnable {
    static final String LOG_TAG = "e2";
    MPLatLng tapLatLng;
    MPIProjection projection;
    OnLocationSelectedListener listener;
    Context context;
    int limit;
    ArrayList candidates;
    MPOnMapClickListener mapClickListener;

    /**
     * Locations containing the tap sort first, then by smaller distance to the edge. Each geometry
     * must be a multi-polygon or polygon, or the cast fails. Every filtered location contains the
     * tap, so in run the order falls to distance.
     */
    private int compareLocations(MPLocation left, MPLocation right){
        MPGeometry a = left.getGeometry();
        MPGeometry b = right.getGeometry();

        boolean isInLeft = a.isInside(tapLatLng);
        boolean isInRight = b.isInside(tapLatLng);
        if(isInLeft != isInRight){
            return isInLeft ? -1 : 1;
        }
        float distLeft;
        if(a instanceof MPMultiPolygonGeometry){
            distLeft = ((MPMultiPolygonGeometry) a).distanceToEdge(tapLatLng);
        } else {
            distLeft = ((MPPolygonGeometry) a).distanceToEdge(tapLatLng);
        }

        float distRight;
        if(b instanceof MPMultiPolygonGeometry){
            distRight = ((MPMultiPolygonGeometry) b).distanceToEdge(tapLatLng);
        } else {
            distRight = ((MPPolygonGeometry) b).distanceToEdge(tapLatLng);
        }

        if(distLeft < distRight) {
            return -1;
        }
        if(distLeft > distRight) {
            return 1;
        }
        return 0;
    }

    public MapClickHandler(MPLatLng tapLatLng, MPIProjection projection, OnLocationSelectedListener listener, Context context, int limit, ArrayList candidates, MPOnMapClickListener mapClickListener) {
        this.tapLatLng = tapLatLng;
        this.projection = projection;
        this.listener = listener;
        this.context = context;
        this.limit = limit;
        this.candidates = candidates;
        this.mapClickListener = mapClickListener;
    }

    @Override
    public void run() {
        // Without a context, the client listener still gets an empty list so the tap is reported.
        if(context == null){
            if(mapClickListener != null){
                mapClickListener.onMapClick(tapLatLng, Collections.emptyList());
            }
            return;
        }
        Point point = projection.toScreenLocation(tapLatLng);
        if(point == null){
            MPDebugLog.LogE(LOG_TAG, "Map tapped with invalid LatLng that cannot be parsed to a screen coordinate");
            if(mapClickListener != null){
                mapClickListener.onMapClick(tapLatLng, Collections.emptyList());
            }
            return;
        }
        // 48 dp converted to pixels and halved gives the half-side of a square centred on the tap;
        // p1 is its top-right and p2 its bottom-left screen corner.
        int offset = CommonUtils.toPixels(48) / 2;
        Point p1 = new Point(point.x + offset, point.y - offset);
        Point p2 = new Point(point.x - offset, point.y + offset);
        MPLatLng mpLatLng1 = projection.fromScreenLocation(p1);
        MPLatLng mpLatLng2 = projection.fromScreenLocation(p2);
        // Unlike the earlier exits, this return does not notify the client listener.
        if(mpLatLng1 == null || mpLatLng2 == null){
            return;
        }
        MPMapExtend mapExtent = new MPMapExtend(mpLatLng2, mpLatLng1);
        List<MPLocation> locations = QuadaRix.getDataProvider().getLocationsOverlappingRect(mapExtent, limit);
        // Locations smaller than a fixed fraction of the search box's area are excluded.
        float minimumArea = (float)mapExtent.area() * 0.3402778f;
        List<MPLocation> filteredLocations = new ArrayList<>(locations.size());
        if (!locations.isEmpty()) {
            int cntr = locations.size();
            // The loop runs from the last location to the first, so filteredLocations starts in
            // reversed order before sorting.
            while(--cntr >= 0) {
                MPLocation location = locations.get(cntr);
                if (candidates.contains(location) && location.getGeometry().getArea() > minimumArea && location.getGeometry().isInside(tapLatLng) && location.isSelectableLocation()) {
                    filteredLocations.add(location);
                }
            }
        }

        if (!filteredLocations.isEmpty()) {
            Collections.sort(filteredLocations, (left, right) -> compareLocations(left, right));

        }

        // let the client handle the click first if one is set
        if(mapClickListener != null){
            List<MPLocation> locs = filteredLocations.isEmpty() ? new ArrayList<>() : filteredLocations;
            // A true return consumes the tap, so the selection listener is skipped.
            boolean bv = mapClickListener.onMapClick(tapLatLng, locs);
            if(bv){
                return;
            }
        }

        if(filteredLocations.isEmpty()){
            return;
        }

        // After sorting, index 0 is the candidate whose edge is nearest to the tap.
        MPLocation closest = filteredLocations.get(0);
        if(closest != null) {
            listener.onLocationSelected(closest);
        }
    }
}
