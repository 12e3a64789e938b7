/*
 * Holds the map's camera-target state (current venue, building, floor indices, selected location,
 * feature list and cluster entries) and forwards changes to the MapControl it is built with.
 * Setting a venue or building selects its default floor while no floor is chosen and floor
 * selection is automatic, then notifies the matching listener if the id changed. Position results
 * are applied on the UI thread, updating the floor selector's user floor and the info window. The
 * feature list is guarded by its own lock and handed out only as a copy.
 */
package com.quadarix.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CameraTargetTracker {
    private MPVenue venue;
    private MPBuilding building;

    /**
     * Value of floorIndex before the last setFloorIndex call.
     */
    private int previousFloorIndex;
    /**
     * Integer.MAX_VALUE marks that no floor has been set; setVenue and setBuilding test for it.
     */
    private int floorIndex;
    private TileLayerManager venueWatcher;
    private List cachedList;
    private final List features;
    private MPLocation location;
    /**
     * Location clusters keyed by cluster id; adding one whose id is already present replaces it.
     */
    private final HashMap entries;
    private boolean locked;
    private final MapControl mapControl;
    private boolean initialized;
    private boolean paused;
    private final MapCameraState cameraState;
    private boolean busy;
    private boolean ready;
    private boolean enabled;
    private MPPositionResultInterface positionResult;

    public CameraTargetTracker(MapControl mapControl) {
        this.entries = new HashMap();
        this.floorIndex = Integer.MAX_VALUE;
        this.cachedList = new ArrayList(6);
        this.mapControl = mapControl;
        this.features = new ArrayList();
        this.previousFloorIndex = Integer.MAX_VALUE;
        this.floorIndex = Integer.MAX_VALUE;
        this.cameraState = new MapCameraState(mapControl);
    }

    public MPVenue getVenue() {
        return this.venue;
    }

    public MPBuilding getBuilding() {
        return this.building;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public void clearEntries() {
        this.entries.clear();
    }

    public void setPosition(MPPositionResultInterface result) {
        this.positionResult = result;
        this.updatePosition(result);
    }

    public void setLocked(boolean value) {
        this.locked = value;

        // The info window, when present, is scheduled to refresh for the new locked state.
        if (this.mapControl.getInfoWindow() != null) {
            this.mapControl.getInfoWindow().scheduleRefresh();
        }
    }

    public void setFloorIndex(int index) {
        // The old index is kept before overwriting, so getPreviousFloorIndex reports the floor
        // just left.
        this.previousFloorIndex = this.floorIndex;
        this.floorIndex = index;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setHiddenFeatures(List list) {
        this.cameraState.getMapProvider().setHiddenFeatures(list);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setVenueWatcher(TileLayerManager venueWatcher) {
        this.venueWatcher = venueWatcher;
    }

    public void setVenue(MPVenue venue) {
        // A null venue on either side compares as the empty id, so going from none to a venue, or
        // from a venue to none, counts as a change.
        String venueid = "";
        if (venue != null) {
            venueid = venue.getId();
        }

        String previousVenueId = "";
        if (this.venue != null) {
            previousVenueId = this.venue.getId();
        }

        // The watcher is told only of non-null venues; clearing the venue leaves it on the last
        // one.
        if (this.venueWatcher != null && venue != null) {
            venueWatcher.setVenue(venue);
        }

        this.venue = venue;
        // If no floor has been selected yet, select the default floor of the venue
        if (venue != null && floorIndex == Integer.MAX_VALUE && mapControl.getFloorSelectionMode() == MPSelectionMode.AUTOMATIC) {
            mapControl.selectFloor(venue.getDefaultFloor());
        }

        // The listener also fires with null when the venue is cleared.
        if (!venueid.equals(previousVenueId)) {
            OnVenueFoundAtCameraTargetListener listener = this.mapControl.getMapListeners().getVenueFoundListener();
            if (listener != null) {
                listener.onVenueFoundAtCameraTarget(venue);
            }
        }


    }

    public void setBuilding(MPBuilding building) {
        // Same change detection as setVenue: a null building compares as the empty id, and the
        // listener may receive null.
        String buildingid = "";
        if (building != null) {
            buildingid = building.getId();
        }

        String previousBuildingId = "";
        if (this.building != null) {
            previousBuildingId = this.building.getId();
        }


        this.building = building;

        // If no floor has been selected yet, select the default floor of the building
        if (building != null && floorIndex == Integer.MAX_VALUE && mapControl.getFloorSelectionMode() == MPSelectionMode.AUTOMATIC) {
            mapControl.selectFloor(building.getDefaultFloorIndex());
        }

        if (!buildingid.equals(previousBuildingId)) {
            OnBuildingFoundAtCameraTargetListener listener = this.mapControl.getMapListeners().getBuildingFoundListener();
            if (listener != null) {
                listener.onBuildingFoundAtCameraTargetListener(building);
            }
        }
    }


    public final void updatePosition(final MPPositionResultInterface result) {
        // Without a context or map provider the update is dropped rather than queued.
        if (this.mapControl.getCurrentContext() != null && this.cameraState.getMapProvider() != null) {
            ThreadPoolManager.runOnUiThread(() -> this.applyPosition(result));
        }
    }

    private void applyPosition(MPPositionResultInterface result) {
        boolean hasFloor = false;
        int positionFloorIndex = Integer.MAX_VALUE;
        if (result != null) {
            hasFloor = result.hasFloor();
            if (hasFloor) {
                positionFloorIndex = result.getFloorIndex();
            }
        }

        // Floor 0 is used when there is no result or it carries no floor.
        mapControl.getSelectionController().getCameraHelper().getFloorSelector().setUserPositionFloor(hasFloor ? positionFloorIndex : 0);


        if (this.mapControl.getInfoWindow() != null) {
            this.mapControl.getInfoWindow().updatePosition(result);
        }
    }

    public void setFeatureList(List featureList) {
        // Replaced under the list's own lock so getFeatures never copies a half-filled list.
        synchronized (this.features) {
            this.features.clear();
            this.features.addAll(featureList);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List getFeatures() {
        synchronized (this.features) {
            // Returns a copy, so callers can iterate while the list is replaced.
            return new ArrayList(this.features);
        }
    }

    public boolean isBusy() {
        return this.busy;
    }

    public List getHiddenFeatures() {
        return this.cameraState.getMapProvider().getHiddenFeatures();
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public MapCameraState getCameraState() {
        return this.cameraState;
    }

    public int getPreviousFloorIndex() {
        return this.previousFloorIndex;
    }

    public MPLocation getLocation() {
        return this.location;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public TileLayerManager getVenueWatcher() {
        return this.venueWatcher;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void addEntry(LocationCluster entry) {
        this.entries.put(entry.getClusterId(), entry);
    }

    public LocationCluster getEntry(String entryId) {
        return (LocationCluster) this.entries.get(entryId);
    }

    public void setLocation(MPLocation location) {
        // A non-null location is stored and marked selected; null deselects the current one, if
        // any, before clearing it.
        if (location != null) {
            this.location = location;
            location.setSelected( true, false);
        } else {
            if (this.location != null) {
                this.location.setSelected( false, false);
            }

            this.location = null;
        }
    }
}
