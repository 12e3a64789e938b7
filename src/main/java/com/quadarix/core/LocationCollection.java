/*
 * Tracks a set of locations by id and, on each update, sorts the incoming list into added, updated
 * and deleted sets. The constructor treats the first list as entirely added. updateLocations
 * clears the three result lists, initialises the new locations, merges them into existing objects
 * by id, finds which old ones vanished, and rebuilds the id map from added plus updated. After
 * each call the id map reflects that call's result, and the next update compares against it.
 */
package com.quadarix.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class LocationCollection {
    private final List deletedLocationIds;
    private final List updatedLocations;
    private final HashMap locationsIdMap;
    private List addedLocations;

    private void setAddedLocations(List list) {
        this.addedLocations = list;
    }

    private void rebuildIdMap() {
        this.locationsIdMap.clear();
        for (MPLocation location : (List<MPLocation>) this.addedLocations) {
            this.locationsIdMap.put(location.getLocationId(), location);
        }
        for (MPLocation location : (List<MPLocation>) this.updatedLocations) {
            this.locationsIdMap.put(location.getLocationId(), location);
        }
    }

    public List getAddedLocations() {
        return this.addedLocations;
    }

    public List getUpdatedLocations() {
        return this.updatedLocations;
    }

    private void initializeLocations(List list) {
        for (MPLocation location : (List<MPLocation>) list) {
            location.initialize();
        }
    }

    private void collectDeletedIds(List list) {
        for (MPLocation location : (Collection<MPLocation>) this.locationsIdMap.values()) {
            if (!list.contains(location) && !this.addedLocations.contains(location)) {
                this.deletedLocationIds.add(location.getLocationId());
            }
        }
    }

    public List getDeletedLocationIds() {
        return this.deletedLocationIds;
    }

    private void mergeLocations(List list) {
        for (MPLocation location : (List<MPLocation>) list) {
            MPLocation existing = (MPLocation) this.locationsIdMap.get(location.getLocationId());
            if (existing != null) {
                existing.copyFrom(location);
                this.updatedLocations.add(existing);
            } else {
                this.addedLocations.add(location);
            }
        }
    }

    public LocationCollection(List list) {
        this.addedLocations = new ArrayList();
        this.updatedLocations = new ArrayList();
        this.deletedLocationIds = new ArrayList();
        this.locationsIdMap = new HashMap();
        initializeLocations(list);
        // The caller's list itself becomes addedLocations, so the clear at the start of
        // updateLocations empties that same list.
        setAddedLocations(list);
        rebuildIdMap();
    }

    public void updateLocations(List list) {
        this.addedLocations.clear();
        this.deletedLocationIds.clear();
        this.updatedLocations.clear();
        initializeLocations(list);
        mergeLocations(list);
        // Must run before rebuildIdMap, because it reads the map left by the previous call. A
        // location counts as still present when the incoming list contains it according to
        // MPLocation equality.
        collectDeletedIds(list);
        rebuildIdMap();
    }

    @Override
    public String toString() {
        return "LocationCollection{mAddedLocations=" + this.addedLocations + ", mUpdatedLocations=" + this.updatedLocations + ", mDeletedLocations=" + this.deletedLocationIds + ", mLocationsIdMap=" + this.locationsIdMap + '}';
    }
}
