package com.quadarix.core;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.quadarix.core.models.MPIMapProvider;
import com.quadarix.core.models.MPIMarker;
import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPLatLngBounds;

import java.util.List;

/**
 * Keeps the selected venue, building and location in CameraTargetTracker and moves the camera when a location
 * is selected.
 */
class SelectionManager
{
    final static String LOG_TAG = "f3";

    private final MapViewPresenter cameraHelper;

    private final MapViewHost viewProvider;
    private final MapEventHandler locationListenerHolder;

    private MPSelectionMode selectionMode;
    private MPSelectionMode locationSelectionMode;

    private MapContext solutionHolder;

    /**
     * A null venue compares as "", so clearing the venue is detected as a change. With a venue,
     * the building closest to the camera target is looked up. Without one, the building is
     * cleared.
     */
    private void onVenueChanged(MPVenue v) {

        boolean hasVenue = v != null;

        String newVenueId = hasVenue ? v.getId() : "";
        CameraTargetTracker mapState = solutionHolder.getMapState();
        MPVenue mpVenue = mapState.getVenue();
        String currentVenueId = mpVenue != null ? mpVenue.getId() : "";

        if( !newVenueId.equals( currentVenueId ) )
        {
            mapState.setVenue(v);
        }

        if ( hasVenue)
            findBuildingAtCameraTarget( SelectionManager.this::updateSelectedBuilding );
        else
            updateSelectedBuilding( null );
    }
    /**
     * Passes venue changes found at the camera target to onVenueChanged.
     */
    final OnVenueFoundAtCameraTargetListener venueFoundListener = SelectionManager.this::onVenueChanged;

    public MPSelectionMode getSelectionMode() {
        return selectionMode;
    }

    public void setLocationSelectionMode(MPSelectionMode mode) {
        locationSelectionMode = mode;
    }

    /**
     * Sets the currently selected building.
     * @param venue Building to set as the selected building.
     */
    public void setSelectedBuilding(MPBuilding venue) {
        // Updates both the presenter and CameraTargetTracker whatever the selection mode.
        // updateSelectedBuilding writes CameraTargetTracker only in AUTOMATIC mode.
        cameraHelper.setBuilding(venue);
        solutionHolder.getMapState().setBuilding(venue);
    }

    /**
     * Sets the mode for how venue should be/or should not be 'selected' when the camera crosses into, or out of, a given Venue.
     * @param mode Selection mode.
     */
    public void setSelectionMode(MPSelectionMode mode) {
        selectionMode = mode;
    }

    /**
     *  Clears the current selections
     */
    public void clearSelection() {
       // A null marker means "deselect whatever location CameraTargetTracker holds".
       if (deselectMarker(null)) {
            viewProvider.isReady();
        }
    }

    /**
     * Deselects the specified marker.
     * @param marker The marker to deselect.
     * @return Whether the marker was successfully deselected or not
     */
    public boolean deselectMarker(MPIMarker marker)
    {
        // Returns true only when a location was found and cleared. The provider deselect call runs
        // either way.
        MPLocation location;
        CameraTargetTracker mapState = solutionHolder.getMapState();
        if (marker == null) {
            location = mapState.getLocation();
        } else {
            location = viewProvider.getLocationForMarker(marker);
        }

        // Attempt to deselect the location on the map
        if( solutionHolder.getMapControl().getMapProvider() != null )
        {
            solutionHolder.getMapControl().getMapProvider().deselectLocation();
        }

        if (location != null)
        {
            // CameraTargetTracker is cleared before the location's own flag is reset.
            mapState.setLocation( null );

            location.setSelected(false, false);
            return true;
        }

        return false;
    }

    /**
     * Internal method to manually set current floor.
     * @param z Floor index to set.
     */
    public void setFloor(int z) {
        // Order matters: the presenter floor is set first, then the view is refreshed and the
        // floor-changed event fires. The tile zoom is then taken from CameraTargetTracker's floor index, not
        // from z.
        CameraTargetTracker mapState = solutionHolder.getMapState();
        cameraHelper.setFloor(z);
        viewProvider.refresh();
        DisplayRuleEvents.floorChangedListener.onResult();

        if (mapState.getCameraState().getMapProvider() != null) {
            TileLayerManager twm = mapState.getVenueWatcher();
            if( twm != null )
            {
                twm.setZoomLevel(mapState.getFloorIndex());
            }
        }
    }

    /**
     * Determines the closest visible building relative to the current camera target.
     * @param listener Callback method to feed after task is complete.
     */
    public final void findBuildingAtCameraTarget(OnBuildingFoundAtCameraTargetListener listener) {
        // Runs synchronously, and the listener is always called. It receives null when the bounds,
        // the building collection or the buildings in bounds are missing.
        MPBuilding b = null;

        MPIMapProvider mpMapProvider = solutionHolder.getMapState().getCameraState().getMapProvider();
        MPLatLngBounds latLngBounds = null;
        try {
            // An IllegalStateException from the projection is logged, and the bounds stay null,
            // which leads to a null building.
            latLngBounds = mpMapProvider.getCameraOperator().getProjection().getVisibleRegion().latLngBounds;
        } catch (IllegalStateException e) {
            MPDebugLog.LogE(LOG_TAG, "IllegalStateException caught: " + e.getMessage());
        }

        MPLatLng camTarget = mpMapProvider.getCameraOperator().getCameraPosition().getTarget();

        MPBuildingCollection buildingCollection = QuadaRix.getBuildings();

        if (buildingCollection != null && latLngBounds != null) {
            List<MPBuilding> buildingsInBounds = buildingCollection.getBuildingsInBounds(latLngBounds);
            if (buildingsInBounds != null && !buildingsInBounds.isEmpty()) {
                b = MPBuildingCollection.getBuildingClosestToCameraTarget(camTarget, buildingsInBounds);
            }
        }

        listener.onBuildingFoundAtCameraTargetListener( b );
    }

    /**
     * Updates the internally selected building with a new building.
     * @param b Building to assign as the newly selected building.
     */
    private void updateSelectedBuilding(MPBuilding b)
    {
        CameraTargetTracker mapState = solutionHolder.getMapState();
        String newId = b != null ? b.getId() : "";
        MPBuilding mpBuilding = mapState.getBuilding();
        String currentId = mpBuilding != null ? mpBuilding.getId() : "";

        // IDs compare case-insensitively, and a null building counts as "". The presenter always
        // follows the camera; CameraTargetTracker follows only in AUTOMATIC mode.
        if (!newId.equalsIgnoreCase(currentId)) {
            cameraHelper.setBuilding(b);
            if (selectionMode == MPSelectionMode.AUTOMATIC) {
                mapState.setBuilding(b);
            }
        }
    }


    /**
     * Select a location by its ID
     * @param id ID of a location object which will be used to find which location to select on map.
     * @param selectionBehavior options
     */
    public final void selectLocationById(String id, MPSelectionBehavior selectionBehavior)
    {
        // Does nothing before initialization. A null lookup result makes selectLocation clear the
        // selection.
        if (QuadaRix.isInitialized())
            selectLocation( QuadaRix.getLocationById(id), selectionBehavior );
    }

    /**
     * Method to be called to select and move to a MPLocation
     * @param location (MPLocation) The location to select and move to.
     * @param selectionBehavior (MPSelectionBehavior) Selection options.
     */
    public final void selectLocation(final MPLocation location, final MPSelectionBehavior selectionBehavior )
    {
        // selectionBehavior is read before the null check, so it must be non-null even when
        // clearing.
        boolean moveCamera = selectionBehavior.getMoveCamera();
        boolean showInfoWindow = selectionBehavior.getShowInfoWindow();
        int duration = selectionBehavior.getAnimationDuration();
        boolean toExtendedZoom = selectionBehavior.getAllowFloorChange();
        boolean zoomToFit = selectionBehavior.getZoomToFit();

        if( location == null )
        {
            clearSelection();
            return;
        }

        // Past this point the method must run on the main thread. Clearing returns before this
        // check.
        Preconditions.checkMainThread();

        CameraTargetTracker mapState = solutionHolder.getMapState();

        boolean shouldMoveOffscreen = true;

        // CameraTargetTracker and the listener are updated before any map provider check, so they happen even
        // without a map.
        mapState.setLocation( location );
        OnLocationSelectedListener listener = locationListenerHolder.getLocationSelectedListener();

        if (listener != null)
            listener.onLocationSelected( location );

        if ( mapState.getCameraState().getMapProvider() != null )
        {
            if( toExtendedZoom )
            {
                setFloor(location.getFloorIndex());
            }

            if ( solutionHolder.getMapControl().getMapProvider() != null )
            {
                if( QuadaRix.getInstance().getDisplayRuleManager().get() != null )
                {
                    MPDisplayRule rule = ((DisplayRuleResolver) QuadaRix.getInstance().getDisplayRuleManager().get()).getLocationRule(location);
                    MPIProjection p = solutionHolder.getMapControl().getMapProvider().getCameraOperator().getProjection();

                    if( rule != null )
                    {
                        solutionHolder.getMapControl().getMapProvider().selectLocation(location.getLocationId(), showInfoWindow);
                    }
                    else
                    {
                        solutionHolder.getMapControl().getMapProvider().selectLocation(location.getLocationId(), showInfoWindow);
                    }

                    // The location's screen position decides whether the camera must move to keep
                    // its marker in view.
                    Point screenPos = solutionHolder.getMapControl().getMapProvider().getCameraOperator().getProjection().toScreenLocation(location.getPosition().getLatLng());

                    // This is the camera target unless the marker sits near an edge, in which case
                    // it is replaced below.
                    MPPoint targetPosition = location.getPosition();

                    if( screenPos != null )
                    {
                        int targetX = screenPos.x;
                        int targetY = screenPos.y;

                        final View mapView = viewProvider.getView();
                        if ( mapView == null )
                            return;

                        final int mapWidth  = mapView.getWidth();
                        final int mapHeight = mapView.getHeight();

                        int pixelMargin = CommonUtils.toPixels( MapLayoutConstants.margin );
                        // The marker is checked only when its point lies outside the padded
                        // viewport.
                        if ( !GeoMath.isInsidePaddedBounds( targetX, targetY, mapWidth, mapHeight, pixelMargin) ) {

                            // The marker bitmap must be non-null here, because its size gives the
                            // marker extent.
                            Bitmap b = location.getMarkerBitmap();

                            int markerWidth = b.getWidth();
                            int markerHeight = b.getHeight();

                            int halfMarkerWidth = (int) (markerWidth * 0.5f);
                            int halfMarkerHeight = (int) (markerHeight * 0.5f);

                            // The icon height of the default display rule is used as margin
                            pixelMargin = CommonUtils.toPixels( ((DisplayRuleResolver) QuadaRix.getInstance().getDisplayRuleManager().get()).getDefaultRule().getIconSize().getHeight() );

                            // Left and top overflow when the value is negative; right and bottom
                            // overflow when it is positive. Example: mapWidth 1000, margin 50,
                            // marker width 40, targetX 980 gives rightOOB = 980 + 40 - 20 - 950 =
                            // 50 px past the edge.
                            int leftOOB = targetX - halfMarkerWidth - pixelMargin;
                            int topOOB = targetY - halfMarkerHeight - pixelMargin;
                            int rightOOB = targetX + markerWidth - halfMarkerWidth - (mapWidth - pixelMargin);
                            int bottomOOB = targetY + markerHeight - halfMarkerHeight - (mapHeight - pixelMargin);


                            boolean isOOB_left = leftOOB < 0;
                            boolean isOOB_top = topOOB < 0;
                            boolean isOOB_right = rightOOB > 0;
                            boolean isOOB_bottom = bottomOOB > 0;

                            // shouldMoveOffscreen = false also turns off zoomToFit further down.
                            if ( ! (isOOB_left || isOOB_top || isOOB_right || isOOB_bottom) )
                            {
                                shouldMoveOffscreen = false;
                            }
                            else {
                                Vector2D move;

                                //Model vectors based upon the target position relative to viewport center
                                MPIProjection proj = solutionHolder.getMapState().getCameraState().getMapProvider().getCameraOperator().getProjection();
                                // (vX, vY) points from the target to the viewport centre. The
                                // moves follow this line toward the centre.
                                int vpHalfWidth = mapWidth >> 1;
                                int vpHalfHeight = mapHeight >> 1;
                                float vX = (float) (vpHalfWidth - targetX);
                                float vY = (float) (vpHalfHeight - targetY);
                                boolean viewpoint_centered_horizontally = false, viewpoint_centered_vertically = false;

                                if (!isOOB_left && !isOOB_right) {
                                    viewpoint_centered_horizontally = true;
                                }

                                if (!isOOB_top && !isOOB_bottom) {
                                    viewpoint_centered_vertically = true;
                                }

                                float a1 = vY / vX; //vertical move
                                float a2 = vX / vY; //horizontal move

                                if (viewpoint_centered_vertically) {
                                    // If the position is centered on the y-axis,
                                    // the distance to fit the marker back on the screen is either
                                    // leftOOB or rightOOB.
                                    float moveX = isOOB_left ? -leftOOB : -rightOOB;

                                    // Example: leftOOB = -30 gives moveX = 30, and moveY follows
                                    // the slope toward the centre.
                                    float moveY = moveX * a1;
                                    move = new Vector2D(moveX, moveY);
                                } else if (viewpoint_centered_horizontally) {
                                    // If the position is centered on the x-axis,
                                    // the distance to fit the marker back on the screen is either
                                    // topOOB or bottomOOB.
                                    float moveY = isOOB_top ? -topOOB : -bottomOOB;

                                    float moveX = moveY * a2;

                                    move = new Vector2D(moveX, moveY);
                                } else {
                                    if (isOOB_top) {
                                        // At a corner, one move is built from the horizontal
                                        // overflow and one from the vertical overflow. Each axis
                                        // keeps whichever component has the larger magnitude.
                                        float moveX = isOOB_left ? -leftOOB : -rightOOB;

                                        float moveY = moveX * a1;
                                        float altMoveY = -topOOB;
                                        float altMoveX = altMoveY * a2;

                                        moveX = Math.abs(moveX) > Math.abs(altMoveX) ? moveX : altMoveX;
                                        moveY = Math.abs(moveY) > Math.abs(altMoveY) ? moveY : altMoveY;

                                        move = new Vector2D(moveX, moveY);
                                    } else {
                                        float moveX = isOOB_left ? -leftOOB : -rightOOB;

                                        float moveY = moveX * a1;
                                        float altMoveY = -bottomOOB;
                                        float altMoveX = altMoveY * a2;

                                        moveX = Math.abs(moveX) > Math.abs(altMoveX) ? moveX : altMoveX;
                                        moveY = Math.abs(moveY) > Math.abs(altMoveY) ? moveY : altMoveY;

                                        move = new Vector2D(moveX, moveY);
                                    }
                                }

                                // The move shifts the marker. Negating it gives the offset of the
                                // new camera centre. Example: rightOOB 50 gives moveX = -50,
                                // negated to +50, so the centre moves 50 px right and the marker
                                // shifts 50 px left.
                                move.negate();

                                screenPos = new Point((int) (vpHalfWidth + move.x), (int) (vpHalfHeight + move.y));

                                // The new centre is converted back to map coordinates through the
                                // provider's current projection.
                                targetPosition.setLatLng( proj.fromScreenLocation(screenPos) );

                                shouldMoveOffscreen = true;
                            }
                        }
                    }

                    if (moveCamera) {
                        // The camera zooms to the location bounds only when the marker was out of
                        // view. The max zoom comes from the behaviour, otherwise from the
                        // solution's automated zoom limit, otherwise it is null.
                        if (zoomToFit && shouldMoveOffscreen) {
                            MPSolution sol;
                            Double overrideZoomLevel = selectionBehavior.getMaxZoom();
                            if (overrideZoomLevel == null && (sol = QuadaRix.getSolution()) != null) {
                                overrideZoomLevel = sol.getConfig().getAutomatedZoomLimit();
                            }
                            CameraMoves.moveToBounds(mapState.getCameraState().getMapProvider(), location.getBounds(), duration != 0, 0, overrideZoomLevel);
                        } else {
                            // The camera animates whenever duration is not 0.
                            CameraMoves.moveToPosition( mapState.getCameraState().getMapProvider(), viewProvider.getCameraPosition(), targetPosition, duration != 0, 0.0f, duration, null );
                        }
                    }
                }
            }
        }
    }

    /**
     * SelectionManager constructor
     */
    public SelectionManager(MapContext solutionHolder, MapViewHost viewProvider, MapEventHandler locationListenerHolder, MPSelectionMode selectionMode, MPSelectionMode locationSelectionMode, Integer zLevel )
    {
        // Each manager creates its own presenter, starting at zLevel.
        this.cameraHelper = new MapViewPresenter(solutionHolder, zLevel );
        this.selectionMode = selectionMode;
        this.locationSelectionMode = locationSelectionMode;
        this.solutionHolder = solutionHolder;
        this.viewProvider = viewProvider;
        this.locationListenerHolder = locationListenerHolder;
    }

    public MPSelectionMode getLocationSelectionMode()
    {
        return this.locationSelectionMode;
    }

    public MapViewPresenter getCameraHelper() {
        return cameraHelper;
    }
}
