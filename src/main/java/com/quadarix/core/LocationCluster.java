/*
 * Groups several map locations into one cluster and keeps its derived state in step: the mean
 * position as center, an id built from sort orders, and a lazily built representative location.
 * addLocations is where every change lands; it recomputes center and id and clears the
 * representative so getRepresentative rebuilds it. createViewMaker turns the representative into a
 * cluster view maker that carries either an adapter image or a count.
 */
package com.quadarix.core;

import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPLatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

final class LocationCluster {

    private final List locations;
    private final MPClusterIconAdapter iconAdapter;
    private String clusterKey;
    private MPLatLng center;
    private MPLocation representative;

    /**
     * When assertions are enabled, the assert requires at least two locations and no nulls.
     */
    public LocationCluster(List list, MPClusterIconAdapter iconAdapter) {
        assert list.size() > 1 && !list.contains(null);
        locations = new ArrayList<>();
        this.iconAdapter = iconAdapter;

        addLocations(list);
    }

    public void merge(LocationCluster cluster) {
        if (cluster != null) {
            addLocations(cluster.getLocations());
        }
    }

    public String getClusterId() {
        return clusterKey;
    }

    private MPLatLng computeCenter(List list) {
        if (list.size() == 0) {
            return null;
        }

        return computeAverage(list);
    }

    public MPLatLng getCenter() {
        return center;
    }

    /**
     * Returns the internal list itself, so changes made through it skip the recomputation in
     * addLocations.
     */
    public List<MPLocation> getLocations() {
        return (List<MPLocation>) locations;
    }

    /**
     * Removing before adding keeps each location only once, by equals. buildClusterId then
     * re-sorts the list by sort order, and every member is marked visible.
     */
    public void addLocations(List list) {
        locations.removeAll(list);
        locations.addAll(list);
        center = computeCenter(locations);
        clusterKey = buildClusterId();
        representative = null;
        for (Object location : locations) {
            ((MPLocation) location).isVisible = true;
        }
    }

    public MPLatLngBounds getBounds() {
        MPLatLngBounds.Builder builder = new MPLatLngBounds.Builder();
        for (MPLocation loc : (List<MPLocation>) getLocations()) {
            MPPoint point = loc.getPoint();
            MPLatLng latLng = point.getLatLng();
            builder.include(latLng);
        }

        return builder.build();
    }

    /**
     * Takes the plain mean of the positions; for example, (10, 20) and (12, 24) give (11, 22). An
     * empty list gives (0, 0).
     */
    private MPLatLng computeAverage(List list) {
        if (list.size() == 0) {
            return new MPLatLng(0,0);
        }
        double divisor = (double) list.size();
        double latitudeSum = 0;
        double longitudeSum = 0;

        for (Object s : list) {
            MPLocation location = (MPLocation) s;
            latitudeSum += location.getPosition().getLat();
            longitudeSum += location.getPosition().getLng();
        }

        return new MPLatLng(latitudeSum / divisor, longitudeSum / divisor);
    }

    /**
     * With an icon adapter, the adapter's image is passed and the count is 0; without one, no
     * image is passed and the count is the number of locations. Scale is the projection zoom and
     * rotation is 0.
     */
    public MPViewMaker createViewMaker(MPIProjection projection, MPDisplayRule displayRule) {
        if (locations.isEmpty()) {
            return null;
        }

        this.representative = getRepresentative();
        float scale = projection.getZoom();
        float angleRadians = 0.0f;

        MPViewMaker vm = null;
        if (iconAdapter != null) {
            vm = new MPClusterViewMaker(representative, displayRule, scale, angleRadians, null, null, iconAdapter.getImage(locations), 0);
        } else {
            vm = new MPClusterViewMaker(representative, displayRule, scale, angleRadians, null, null, null, locations.size());
        }

        return vm;
    }

    //region Cluster location composite
    // Builds the synthetic location that stands for the whole cluster on the map.
    public MPLocation getRepresentative() {
        // The first location after sorting, which has the lowest sort order, supplies the floor
        // index and type. The representative's own sort order is a random value taken from a
        // UUID's hash.
        if (representative == null) {
            representative = (new MPLocation.Builder(clusterKey))
                    .setFloorIndex(((locations.get(0) != null) ? ((MPLocation) locations.get(0)).getFloorIndex() : 0))
                    .setPosition(new MPPoint(getCenter().getLat(), getCenter().getLng(), ((locations.get(0) != null) ? ((MPLocation) locations.get(0)).getFloorIndex() : 0)))
                    .build();
            representative.setSortOrder(UUID.randomUUID().hashCode());
            representative.hidden = true;
            representative.getPropertiesData().tag = "cluster";
            representative.getPropertiesData().type = ((locations.get(0) != null) ? ((MPLocation) locations.get(0)).getType(): "clusterWithNoType");
        }
        return representative;
    }
    //endregion

    private String buildClusterId() {
        // Sorts the shared list in place, so getLocations also returns this order. Sort orders are
        // joined without separators; for example, 3 and 17 give "LocationCluster-317".
        Collections.sort(locations, (l1, l2) -> compareLocations((MPLocation) l1, (MPLocation) l2));
        StringBuilder join = new StringBuilder();

        join.append(LocationCluster.class.getSimpleName());
        join.append("-");
        for (Object location : locations) {
            join.append(((MPLocation) location).getSortOrder());
        }
        return join.toString();
    }

    private static int compareLocations(MPLocation lhs, MPLocation rhs) {
        int lSortOrder = lhs.getSortOrder();
        int rSortOrder = rhs.getSortOrder();
        return Integer.compare(lSortOrder, rSortOrder);
    }
}
