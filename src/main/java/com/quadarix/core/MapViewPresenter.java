package com.quadarix.core;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Keeps the floor selector in step with the map: it lists the floors of the current building,
 * marks the floor shown and hands a floor the user picks to the map's floor listener.
 */
class MapViewPresenter {
    private final MapContext solutionHolder;
    @Nullable private MPFloorSelectorInterface floorSelector;
    @Nullable private FloorListener floorListener;
    @Nullable private MPBuilding building;
    private int floorIndex;
    private boolean hidden;

    /**
     * @param zLevel The floor to start on; null until a building picks its default floor.
     */
    MapViewPresenter(MapContext solutionHolder, @Nullable Integer zLevel) {
        this.solutionHolder = solutionHolder;
        this.floorIndex = zLevel != null ? zLevel : Integer.MAX_VALUE;
    }

    /** Shows the floors of the given building (none for null) in the selector. */
    public void setBuilding(@Nullable MPBuilding building) {
        this.building = building;
        updateSelector(null);
    }

    /** Makes the given floor the one shown, on the map state and in the selector. */
    public void setFloor(int z) {
        floorIndex = z;
        CameraTargetTracker mapState = solutionHolder.getMapState();
        if (mapState != null && mapState.getFloorIndex() != z) {
            mapState.setFloorIndex(z);
        }
        if (floorSelector != null) {
            floorSelector.setSelectedFloorByZIndex(z);
        }
    }

    @Nullable
    public MPFloor getCurrentFloor() {
        return building != null ? building.getFloorByIndex(floorIndex) : null;
    }

    @Nullable
    public MPFloorSelectorInterface getFloorSelector() {
        return floorSelector;
    }

    /**
     * Installs a selector. It lists the given floors, or those of the current building when none
     * are given.
     */
    public void setFloorSelector(@Nullable MPFloorSelectorInterface floorSelector, @Nullable List<MPFloor> floors) {
        if (this.floorSelector != null) {
            this.floorSelector.setOnFloorSelectionChangedListener(null);
        }
        this.floorSelector = floorSelector;
        setFloorSelectorListener(floorListener);
        updateSelector(floors);
    }

    /** The listener that hears of the floors picked on the selector. */
    public void setFloorSelectorListener(@Nullable FloorListener listener) {
        floorListener = listener;
        if (floorSelector != null) {
            floorSelector.setOnFloorSelectionChangedListener(listener != null ? listener::onFloor : null);
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (floorSelector != null) {
            floorSelector.show(isShown(), true);
        }
    }

    public void destroy() {
        if (floorSelector != null) {
            floorSelector.setOnFloorSelectionChangedListener(null);
        }
        floorSelector = null;
        floorListener = null;
        building = null;
    }

    /** The selector shows while it is not hidden and there is a building with floors. */
    private boolean isShown() {
        return !hidden && building != null && building.getFloorCount() > 0;
    }

    private void updateSelector(@Nullable List<MPFloor> floors) {
        if (floorSelector == null) {
            return;
        }
        floorSelector.setList(floors != null ? floors : building != null ? building.getFloors() : null);
        if (floorIndex != Integer.MAX_VALUE) {
            floorSelector.setSelectedFloorByZIndex(floorIndex);
        }
        floorSelector.show(isShown(), false);
    }
}
