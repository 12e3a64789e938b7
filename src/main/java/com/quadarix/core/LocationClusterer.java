/*
 * Groups map locations whose icons overlap on screen into LocationCluster objects and returns view
 * makers for the clusters. Only unselected, selectable locations enter the working list; each pass
 * projects them to screen points, builds an R-tree of icon rectangles, and lets on-screen
 * locations absorb the overlapping ones they may cluster with. A new cluster's representative
 * joins the working list and keys the clusters map while its members leave the list, so later
 * passes can merge whole clusters. Passes stop after 10 or once a pass creates no new cluster, and
 * the clusters then replace the CameraTargetTracker's entries.
 */
package com.quadarix.core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.github.davidmoten.rtree.Entries;
import com.github.davidmoten.rtree.Entry;
import com.github.davidmoten.rtree.RTree;
import com.github.davidmoten.rtree.geometry.Geometries;
import com.github.davidmoten.rtree.geometry.Rectangle;

/**
 * Builds a spatial index of the labels, then groups the labels into clusters
 */
final class LocationClusterer {
    private final CameraTargetTracker                          store;
    private final MPClusterIconAdapter              iconAdapter;
    private final MPIProjection                     projection;
    /**
     * Keyed by each cluster's representative location; cleared at the start of every
     * clusterLocations call and changed during passes as clusters are created, merged or removed.
     */
    private final HashMap<MPLocation, LocationCluster> clusters      
        = new HashMap<MPLocation, LocationCluster>();
    
    // Reused
    private final List<MPLocation>                  locations = new ArrayList<MPLocation>();

    public LocationClusterer(
        final CameraTargetTracker                      store, 
        final MPClusterIconAdapter          iconAdapter, 
        final MPIProjection                 projection) 
    {
        this.store         = store;
        this.iconAdapter   = iconAdapter;
        this.projection    = projection;
    }

    public List<MPViewMaker> clusterLocations(final Collection<MPLocation> newLocations)
    {
        // Only this call's clusters are kept here, while the store still holds the previous call's
        // clusters until it is cleared below, and clusterPass reads those through store.getEntry.
        clusters.clear();
        final List<MPLocation> toRemove = new ArrayList<>();
        locations.clear();
        locations.addAll(newLocations);

        // Only unselected, selectable locations take part in clustering
        for (MPLocation location : locations)
        {
            // Excluded locations are collected first and removed after the loop, since removing
            // from locations while iterating it would throw ConcurrentModificationException.
            if (location.getSelectionState() == SelectionState.NONE && location.isSelectable()) {
                continue;
            }

            toRemove.add(location);
        }

        locations.removeAll(toRemove);

        HashMap<MPLocation, android.graphics.Point> pointMap;

        int cycleCount     = 0;
        // Starting at Integer.MAX_VALUE forces at least one pass; each pass re-projects and
        // rebuilds the index because representatives were added and members removed.
        int clusterCount   = Integer.MAX_VALUE;
        while ( clusterCount > 0 && cycleCount < 10 )
        {
            pointMap = projectLocations(locations);
            RTree<MPLocation, Rectangle> spatialIndex = buildMarkers(pointMap);
            // Only newly created clusters are counted, so a pass that merely merges into existing
            // clusters ends the loop.
            clusterCount = clusterPass(spatialIndex, pointMap);
            cycleCount++;
        }

        List<String> viewMakerIds = new ArrayList<>();
        final List<MPViewMaker> viewMakers = new ArrayList<>(clusters.size());
        for (Map.Entry<MPLocation, LocationCluster> entry : clusters.entrySet())
        {
            LocationCluster            cluster     = entry.getValue();
            // The display rule comes from the cluster's first location; a cluster without one gets
            // no view maker but is still added to the store below.
            MPDisplayRule displayRule =
                    QuadaRix.getController().getDisplayRuleManager().get().getRuleTarget(cluster.getLocations().get(0));

            if (displayRule != null) {
                MPViewMaker viewMaker = cluster.createViewMaker(projection, displayRule);

                // View makers are kept once per id, so when two clusters yield the same id only
                // the first met in HashMap order is returned.
                if (viewMaker != null && !viewMakerIds.contains(viewMaker.getId())) {
                    viewMakerIds.add(viewMaker.getId());
                    viewMakers.add(viewMaker);
                }
            }
        }

        // Done after the view makers are built; the store's previous clusters are swapped for this
        // call's.
        store.clearEntries();
        for (Map.Entry<MPLocation, LocationCluster> entry : clusters.entrySet()) 
        {
            LocationCluster cluster     = entry.getValue();
            store.addEntry(cluster);            
        }

        return viewMakers;
    }

    /**
     * Runs one clustering pass over locations and returns how many new clusters it created.
     */
    private int clusterPass(final RTree<MPLocation, Rectangle> spatialIndex, HashMap<MPLocation, android.graphics.Point> screenPoints) {

        List<LocationCluster> newClusters        = new ArrayList<>();
        List<MPLocation>      processedLocations = new ArrayList<>();

        for (MPLocation origin : locations) {

            boolean isOriginF           = origin.isVisible;
            boolean isNotOnScreen       = !screenPoints.containsKey(origin);

            // Locations with isVisible set, or with no screen point because projection returned
            // null, are not used as origins.
            if (isOriginF || isNotOnScreen) {
                continue;
            }

            // Using given bitmap icon[dims], and a screen-point to position its geo-center, measure [width, height] pixel dims around the given point wrt. outer border.
            android.graphics.Bitmap iconIm  = origin.createIconResult().getIcon();

            if (iconIm == null) {
                continue;
            }

            android.graphics.Point p  = screenPoints.get(origin);
            Rectangle bbox   = boundsAt(iconIm, p);

            List<MPLocation> others = new ArrayList<>();
            spatialIndex.search(bbox).forEach(leafEntry -> { addLocationValue(others, leafEntry); });

            List<MPLocation> current = new ArrayList<>();
            for (MPLocation other : others) {
                // The rule checked is the origin's, so when it hides label, icon and badge at the
                // current zoom no candidate is kept for this origin.
                MPDisplayRule displayRule = QuadaRix.getDisplayRule(origin);
                if (displayRule == null || !displayRule.isLabelIconOrBadgeVisible(projection.getZoom()) ) {
                    continue;
                }

                // A hidden candidate found in clusters stands for an earlier cluster, so its
                // members are checked one by one instead of the candidate itself.
                if(other.hidden) {
                    LocationCluster cluster = clusters.get(other);
                    if(cluster != null) {
                        for (MPLocation clusterLoc : cluster.getLocations()) {
                            if (canCluster(origin, clusterLoc)) {
                                current.add(clusterLoc);
                            }
                        }
                    }
                } else if(canCluster(origin, other)) {
                    current.add(other);
                }
            }

            if(current.size() > 0) {
                // A hidden origin found in clusters extends its existing cluster; a hidden origin
                // not in clusters adds nothing.
                if(origin.hidden) {
                    LocationCluster          cluster = clusters.get(origin);
                    if(cluster != null) {
                        for (MPLocation onScreen : current) {
                            // Another cluster's representative is merged and dropped from clusters
                            // but stays in locations; a hidden one known only to the store merges
                            // that stored cluster; plain locations become members and are marked
                            // processed.
                            if (onScreen.hidden && clusters.containsKey(onScreen)) {
                                LocationCluster loc = clusters.get(onScreen);
                                cluster.merge(loc);
                                clusters.remove(onScreen);
                            } else if(onScreen.hidden && store.getEntry(onScreen.getLocationId()) != null) {
                                cluster.merge(store.getEntry(onScreen.getLocationId()));
                            } else {
                                if (!onScreen.hidden) {
                                    processedLocations.add(onScreen);
                                    cluster.addLocations(Collections.singletonList(onScreen));
                                }
                            }
                        }
                    }
                } else { // Create cluster
                    List<MPLocation> locs = new ArrayList<>();
                    locs.add(origin);

                    for (MPLocation onScreen : current) {
                        // Candidates with isVisible set are left out; if only the origin remains,
                        // no cluster is created.
                        if(onScreen.isVisible) {
                            continue;
                        }
                        locs.add(onScreen);
                    }

                    if(locs.size() < 2) {
                        continue;
                    }

                    LocationCluster cluster = new LocationCluster(locs, iconAdapter);

                    // processedLocations is applied only after the loop, so within one pass a
                    // grouped location can still act as an origin or a candidate.
                    processedLocations.addAll(locs);
                    newClusters.add(cluster);
                }
            }
        }

        // Representatives enter locations and clusters only after the loop, so they take part from
        // the next pass on.
        for(LocationCluster cluster : newClusters) {
            MPLocation newHiddenLocation = cluster.getRepresentative();
            locations.add(newHiddenLocation);
            clusters.put(newHiddenLocation, cluster);
        }

        locations.removeAll( processedLocations );

        return newClusters.size();
    }


    private static void addLocationValue(List<MPLocation> clusteredLocations, Entry<MPLocation, Rectangle> leafEntry) {clusteredLocations.add(leafEntry.value());}

    /**
     * Convert a collection of geo-tagged items into a collection of screen positions, for quads being measured.
     */
    private HashMap<MPLocation, android.graphics.Point> projectLocations(final List<MPLocation> locations)
    {                
        HashMap<MPLocation, android.graphics.Point>  screenPoints   = new HashMap();

        for (MPLocation location : locations)
        {
            // Null screen points are dropped, so such locations are missing from the map and
            // treated as off-screen by clusterPass and buildMarkers.
            android.graphics.Point position = projection.toScreenLocation(location.getPoint().getLatLng());
            if (position == null)
            {
                continue;
            }

            screenPoints.put(location, position);
        }

        return screenPoints;
    }

    /**
     * Create a spatial index for marker, as Entry-objects in T-type r-tree.
     */
    private RTree<MPLocation, Rectangle> buildMarkers(HashMap<MPLocation, android.graphics.Point> screenPoints)
    {
        final List<Entry<MPLocation, Rectangle>> viewMakers = new ArrayList<>();

        for (Map.Entry<MPLocation, android.graphics.Point> entry : screenPoints.entrySet()) 
        {
            MPLocation origin     = entry.getKey();
            android.graphics.Point  location = entry.getValue();

            // Locations whose rule hides label, icon and badge at the current zoom are not
            // indexed, so searches never return them, and their isVisible flag is left unchanged.
            MPDisplayRule displayRule = QuadaRix.getDisplayRule(origin);
            if (displayRule == null || !displayRule.isLabelIconOrBadgeVisible(projection.getZoom()) ) {
                continue;
            }

            origin.isVisible = false;

            Bitmap image = null;
            android.graphics.Point point;

            // A cluster representative is indexed with its cluster view maker's image at the
            // cluster center's screen point; if that center does not project it is skipped, and
            // without a view maker its own icon and point are used.
            if (origin.hidden && clusters.containsKey(origin)) {
                LocationCluster cluster = clusters.get(origin);
                MPViewMaker viewMaker         = cluster.createViewMaker(projection, displayRule);

                if (viewMaker != null) {
                    image = viewMaker.getImage();
                    point  = projection.toScreenLocation(cluster.getCenter());
                    if (point == null) continue;
                } else {
                    image = null;
                    point = location;
                }
            }
            else
            {
                point = location;
            }

            if (image == null) image = origin.createIconResult().getIcon();

            Rectangle bbox   = boundsAt(image, point);
            viewMakers.add(Entries.entry(origin, bbox));
        }

        return RTree.create(viewMakers);
    }

    /**
     * Centers the image on pos using integer halves: a 40x30 icon at (100, 200) gives (80, 185) to
     * (120, 215), and an odd width of 41 still spans 40 pixels.
     */
    private Rectangle boundsAt(android.graphics.Bitmap image, android.graphics.Point pos) {
        int w = image.getWidth();
        int halfW = w/2;
        int h = image.getHeight();
        int halfH = h/2;

        return Geometries.rectangle(pos.x - halfW, pos.y - halfH, pos.x + halfW, pos.y + halfH);
    }

    /**
     * True only for two non-null locations of the same type ignoring case, with different sort
     * orders and the same floor index, neither being a venue, building or floor; e.g. two "toilet"
     * locations on floor 1 with sort orders 3 and 5 can cluster, but not with 3 and 3, so an
     * origin never matches itself.
     */
    private boolean canCluster(MPLocation origin, MPLocation candidate) {
        if (origin == null ||
            candidate == null ||
            origin.getType() == null ||
            candidate.getType() == null ||
            !origin.getType().equalsIgnoreCase(candidate.getType()) ||
            origin.getSortOrder() == candidate.getSortOrder() ||
            origin.getBaseType() == MPLocationBaseType.VENUE ||
            origin.getBaseType() == MPLocationBaseType.BUILDING ||
            origin.getBaseType() == MPLocationBaseType.FLOOR ||
            candidate.getBaseType() == MPLocationBaseType.VENUE ||
            candidate.getBaseType() == MPLocationBaseType.BUILDING ||
            candidate.getBaseType() == MPLocationBaseType.FLOOR ||
            origin.getFloorIndex() != candidate.getFloorIndex()) {
            return false;
        }
        return true;
    }
}
