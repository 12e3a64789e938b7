/*
 * Holds the map's current camera data: a provider, plus a camera position and a projection copied
 * from the provider's camera operator. It also keeps a center and a rotation that callers set
 * directly. setMapProvider with a non-null provider refreshes the position and projection. Later
 * changes need updateCameraPosition and updateProjection, which both read through the provider and
 * so require one to be set. getBearing and getTilt read the stored position without a null check,
 * so a position must have been read first.
 */
package com.quadarix.core;

import com.quadarix.core.models.MPCameraPosition;
import com.quadarix.core.models.MPIMapProvider;
import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPLatLngBounds;

/**
 * Class for keeping and updating the current camera state of the map.
 */
class MapCameraState {

    private final MapControl mapControl;
    static final String TAG = "j2";

    private MPIMapProvider mapProvider;
    private MPLatLng currentCenter;
    private float mapRotation;
    private MPIProjection projection;
    private MPCameraPosition cameraPosition;

    /**
     * Returns null when the projection throws IllegalStateException while giving its visible
     * region.
     */
    public MPLatLngBounds getVisibleBounds() {
        try {
            return projection.getVisibleRegion().latLngBounds;
        } catch (IllegalStateException ex) {
            MPDebugLog.LogE(TAG, "IllegalStateException caught: " + ex.getMessage());
        }

        return null;
    }

    public MapCameraState(final MapControl mapControl) {

        this.mapControl = mapControl;
    }

    public void setMapProvider(final MPIMapProvider provider) {
        this.mapProvider = provider;

        if (mapProvider != null) {

            updateCameraPosition();
            updateProjection();
        }
    }

    public MPIMapProvider getMapProvider() {
        return mapProvider;
    }

    public float getBearing() {
        return cameraPosition.getBearing();
    }

    public float getTilt() {
        return cameraPosition.getTilt();
    }

    public float getZoom() {

        // Zoom 15 is returned before any camera position has been read.
        return cameraPosition != null
                ? cameraPosition.getZoom()
                : 15.0F;
    }

    public float getRotation() {

        return mapRotation;
    }

    public MPIProjection getProjection() {

        return projection;
    }

    public MPCameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public MPLatLng getCenter() {

        // Only setCenter changes this value; refreshing the camera position does not.
        return currentCenter;
    }

    public void setCenter(final MPLatLng center) {

        this.currentCenter = center;
    }

    public void setRotation(final float rotation) {

        this.mapRotation = rotation;
    }

    public void updateCameraPosition() {
        cameraPosition = mapProvider.getCameraOperator().getCameraPosition();
    }

    public void updateProjection() {

        projection = mapProvider.getCameraOperator().getProjection();
    }
}
