/*
 * Routes map and marker clicks, camera events, floor changes and map errors between the map
 * provider, the host view and the app's listeners. initInternalListeners builds the
 * provider-facing lambdas, and attachListeners installs whatever those fields hold at the time, so
 * it must run after initInternalListeners. A map click is resolved on the location thread by a
 * MapClickHandler, whose callback goes back to the UI thread to select the location. A marker
 * click goes through reserved ids, then clusters, then the app's marker listener, then location
 * selection. clearListeners detaches the provider lambdas and nulls most callback fields.
 */
package com.quadarix.core;

import android.graphics.Point;

import com.quadarix.core.errors.MIError;
import com.quadarix.core.models.IOnMapClickListener;
import com.quadarix.core.models.MPCameraEvent;
import com.quadarix.core.models.MPCameraEventListener;
import com.quadarix.core.models.MPIMapProvider;
import com.quadarix.core.models.MPIMarker;
import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPOnFeatureClickListener;
import com.quadarix.core.models.MPOnInfoWindowClickListener;
import com.quadarix.core.models.MPOnMarkerClickListener;
import com.quadarix.log.enums.Event;
import com.quadarix.log.enums.LogDomain;
import com.quadarix.log.model.LogEvent;

import java.lang.ref.WeakReference;

import kotlin.Unit;

/**
 * Dispatches map events. It routes and handles click events, listener events and similar event
 * interfaces.
 */
final class MapEventRouter {

    // Map provider independent listeners
    private MPOnMapClickListener                     mapClickListener;
    /**
     * Receives the provider's info-window close events, which reach it through
     * notifyInfoWindowClick.
     */
    private MPOnInfoWindowClickListener              infoWindowClickListener;
    private OnFloorSelectedListener                  floorSelectedListener;
    private OnLocationSelectedListener               locationSelectedListener;
    private OnMapControlReadyListener                mapControlReadyListener;
    private MPOnMarkerClickListener                  markerClickListener;
    /**
     * Receives the provider's info-window click events, which reach it through
     * notifyMarkerInfoWindowClick.
     */
    private MPOnInfoWindowClickListener              markerInfoWindowClickListener;
    private OnLocationClusterClickListener           clusterClickListener;
    private OnBuildingFoundAtCameraTargetListener    buildingFoundListener;
    /**
     * Each entry is told the current building and floor index on every floor selection handled by
     * handleFloorSelected.
     */
    private ListenerCollectionUnit<OnFloorUpdateListener> floorUpdateListeners;

    // Map provider listeners
    private IOnMapClickListener                  internalMapClickListener;
    /**
     * These provider-facing listeners stay null until initInternalListeners runs, and
     * clearListeners sets them back to null.
     */
    private MPOnMarkerClickListener                  internalMarkerClickListener;
    private MPOnFeatureClickListener                 groundOverlayClickListener;
    private MPOnFeatureClickListener                 extrusionClickListener;
    private MPOnFeatureClickListener                 model3DClickListener;
    private MPOnInfoWindowClickListener              internalInfoWindowClickListener;
    private MPOnInfoWindowClickListener              internalInfoWindowCloseListener;
    private MPCameraEventListener                cameraEventListener;
    /**
     * Each entry is called after the host for every camera event, including the kinds the host
     * does not get.
     */
    private final ListenerCollectionUnit<MPCameraEventListener>   cameraListeners;

    // Listeners for core
    private final OnSyncDataReadyListener                    syncDataReadyListener = error -> dispatchError(error);
    /**
     * Turns an MPFloor into its index and passes it to floorSelectedListener.
     */
    private final FloorListener                            floorListener;

    private MapViewHost                        mapStateHandler;
    private final LocationSelectionDelegate                  selectionManager;
    private MapContext mapContext;
    private OnVenueFoundAtCameraTargetListener   venueFoundListener;
    private final WeakReference mapRef;
    /**
     * Writes each position update into the map state. clearListeners unregisters it from the
     * shared instance and then sets it to null.
     */
    private OnPositionUpdateListener positionUpdateListener = new OnPositionUpdateListener() {

        @Override
        public void onPositioningStarted( MPPositionProvider provider ) {
        }

        @Override
        public void onPositionUpdate( MPPositionResultInterface pos ) {
            getMapContext().getMapState().setPosition(pos);
        }

        @Override
        public void onPositionFailed( MPPositionProvider provider ) {
        }
    };

    /**
     * Creates an instance of {@link MapEventRouter <em>MapEventRouter</em>} with specified
     * parameters.
     * @param mapContext Instance of {@link MapContext <em>MapContext</em>}.
     * @param mapStateHandler Instance of {@link MapViewHost <em>MapViewHost</em>}.
     * @param selectionManager Instance of {@link LocationSelectionDelegate <em>LocationSelectionDelegate</em>}.
     * @param quadaRixSharedInstance Weak reference to the shared QuadaRix instance.
     */
    public MapEventRouter(final MapContext mapContext, final MapViewHost mapStateHandler, final LocationSelectionDelegate selectionManager, final WeakReference quadaRixSharedInstance) {
        // By default a floor selection goes to handleFloorSelected. Once clearListeners nulls this
        // field, dispatchFloorSelected drops floor events.
        this.floorSelectedListener = floorIndex -> handleFloorSelected(floorIndex);
        this.floorListener = floor -> dispatchFloorSelected(floor);
        this.selectionManager = selectionManager;
        this.mapStateHandler = mapStateHandler;
        this.mapContext = mapContext;
        this.cameraListeners = new ListenerCollectionUnit<>();
        this.floorUpdateListeners = new ListenerCollectionUnit<>();
        this.mapRef = quadaRixSharedInstance;
    }

    /**
     * Sets the venue watcher's zoom level to the floor index and notifies every floor update
     * listener. It then enables interaction only when the new floor differs from the previous one.
     * For example, previous floor 2 and selected floor 2 disables interaction, while selected
     * floor 3 enables it.
     */
    private void handleFloorSelected(final int floorIndex) {
        TileLayerManager venueWatcher = mapContext.getMapState().getVenueWatcher();
        if (venueWatcher != null) {
            venueWatcher.setZoomLevel(floorIndex);
        }

        CameraTargetTracker mapState = mapContext.getMapState();
        floorUpdateListeners.invoke(
                (arg) -> notifyFloorUpdate(mapState, floorIndex, arg));

        if (mapState == null) {
            return;
        }

        int previousFloorIndex = mapState.getPreviousFloorIndex();
        mapStateHandler.setInteractionEnabled(previousFloorIndex != floorIndex);
    }

    private void dispatchError(MIError error) {
        mapStateHandler.onError(error);
    }

    /**
     * Installs the current internal lambdas on the provider. detachListeners sets the same eight
     * slots back to null.
     */
    public void attachListeners(MPIMapProvider mapProvider) {
        mapProvider.setOnMapClickListener(internalMapClickListener);
        mapProvider.setOnMarkerClickListener(internalMarkerClickListener);
        mapProvider.setOnGroundoverlayClickListener(groundOverlayClickListener);
        mapProvider.setOnExtrusionClickListener(extrusionClickListener);
        mapProvider.setOnModel3DClickListener(model3DClickListener);
        mapProvider.setOnInfoWindowClickListener(internalInfoWindowClickListener);
        mapProvider.setOnInfoWindowCloseListener(internalInfoWindowCloseListener);
        mapProvider.setOnCameraEventListener(cameraEventListener);
    }

    public OnMapControlReadyListener getMapControlReadyListener() {
        return this.mapControlReadyListener;
    }

    public OnBuildingFoundAtCameraTargetListener getBuildingFoundListener() {
        return this.buildingFoundListener;
    }

    public OnFloorSelectedListener getFloorSelectedListener() {
        return this.floorSelectedListener;
    }

    public OnLocationSelectedListener getLocationSelectedListener() {
        return this.locationSelectedListener;
    }

    public OnVenueFoundAtCameraTargetListener getVenueFoundListener() {
        return this.venueFoundListener;
    }

    public MapContext getMapContext() {
        return this.mapContext;
    }

    /**
     * Initializes the internal listeners.
     */
    public void initInternalListeners() {
        // Always reports false to the provider after handing the point to handleMapClick.
        internalMapClickListener = (final MPLatLng location) -> {
            handleMapClick(location);
            return false;
        };
        // Ground overlay, extrusion and 3D model clicks each select the location by feature id
        // with zoom-to-fit turned off.
        groundOverlayClickListener = (final String id) -> selectById(id);
        extrusionClickListener = (final String id) -> selectByIdWithoutZoom(id);
        model3DClickListener = (final String id) -> selectByIdNoZoom(id);
        internalMarkerClickListener = (final MPIMarker marker) -> handleMarkerClick(marker);
        // Info-window clicks go to the marker info-window listener, and info-window close events
        // go to infoWindowClickListener.
        internalInfoWindowClickListener = (MPIMarker m) -> notifyMarkerInfoWindowClick(m);
        internalInfoWindowCloseListener = (MPIMarker m) -> notifyInfoWindowClick(m);
        cameraEventListener = (MPCameraEvent event) -> dispatchCameraEvent(event);
    }

    private void selectByIdNoZoom(String id) {
        MPSelectionBehavior selectionBehavior = (new MPSelectionBehavior.Builder())
                .setZoomToFit(false)
                .build();
        this.selectionManager.selectLocationById(id, selectionBehavior);
    }

    private void notifyInfoWindowClick(MPIMarker m) {
        MPOnInfoWindowClickListener l = this.infoWindowClickListener;
        if (l != null) {
            l.onInfoWindowClick(m);
        }
    }

    /**
     * Logs the click with the location type, then selects the location with the camera moved at
     * once (duration 0), no zoom-to-fit, and floor change allowed. It returns true even for a null
     * location, so marker clicks routed here always count as handled.
     */
    public boolean handleLocationClick(final MPLocation _location) {
        if (_location != null) {
            final LogEvent event = LogEvent.create(LogDomain.Map, Event.MapClicked).addParameter("location_type", _location.getType());
            Logger.getInstance().logEvent(event);

            // The info window is shown only if the location is not hidden and the view state is
            // enabled. A hidden location never shows one.
            boolean finalShowInfoWindow = !_location.hidden;
            if (finalShowInfoWindow) {
                finalShowInfoWindow = this.mapContext.getViewState().isEnabled();
            }
            final MPSelectionBehavior.Builder builder = (new MPSelectionBehavior.Builder())
                    .setMoveCamera(true)
                    .setShowInfoWindow(finalShowInfoWindow)
                    .setAnimationDuration(0)
                    .setZoomToFit(false)
                    .setAllowFloorChange(true);
            final MPSelectionBehavior selectionBehavior = builder.build();

            selectionManager.selectLocation(_location, selectionBehavior);

        }

        return true;
    }

    /**
     * Returns Unit.INSTANCE so that it can serve as the lambda body passed to the listener
     * collection's invoke.
     */
    private static Unit notifyFloorUpdate(
            CameraTargetTracker mapState, final int floorIndex, final OnFloorUpdateListener next) {
        next.onFloorUpdate(mapState.getBuilding(), floorIndex);
        return Unit.INSTANCE;
    }

    private void dispatchFloorSelected(final MPFloor floor) {
        final OnFloorSelectedListener floorSelectedListener = this.floorSelectedListener;
        if (floorSelectedListener != null) {
            floorSelectedListener.onFloorSelected(floor.getFloorIndex());
        }
    }

    public void removeCameraListener(MPCameraEventListener listener) {
        synchronized (this.cameraListeners) {
            this.cameraListeners.remove(listener);
        }
    }

    public void addCameraListener(MPCameraEventListener listener) {
        this.cameraListeners.add(listener);
    }

    private void handleMapClick(final MPLatLng location) {
        final LogEvent event = LogEvent.create(LogDomain.Map, Event.MapClicked);
        Logger.getInstance().logEvent(event);

        this.selectionManager.deselectLocation();
        if (location != null) {
            mapContext.getMapState().getCameraState().setCenter(location);

            CameraTargetTracker state = mapContext.getMapState();
            Runnable runnable;
            // Without a map provider there is no projection, so no hit test is scheduled.
            if (state.getCameraState().getMapProvider() != null) {
                runnable = new MapClickHandler(
                        state.getCameraState().getCenter(),
                        state.getCameraState().getMapProvider().getCameraOperator().getProjection(),
                        (l) -> this.handleLocationClickAsync(l),
                        this.mapContext.getContext(),
                        state.getFloorIndex(),
                        mapStateHandler.getMarkers(),
                        mapClickListener);
                // The hit test runs off the UI thread. Its result comes back through
                // handleLocationClickAsync, and the app's mapClickListener goes to the handler
                // too.
                ThreadPoolManager.runOnLocationThread(runnable);
            }
        }
    }

    /**
     * Called from the location thread, it posts the selection to the UI thread and returns false
     * at once, so the result does not reflect the selection.
     */
    private boolean handleLocationClickAsync(MPLocation location) {
        ThreadPoolManager.runOnUiThread(() -> this.handleLocationMarker(location));
        return false;
    }

    private void selectByIdWithoutZoom(String id) {
        MPSelectionBehavior selectionBehavior = (new MPSelectionBehavior.Builder())
                .setZoomToFit(false)
                .build();
        this.selectionManager.selectLocationById(id, selectionBehavior);
    }

    private void notifyMarkerInfoWindowClick(MPIMarker m) {
        MPOnInfoWindowClickListener l = this.markerInfoWindowClickListener;
        if (l != null) {
            l.onInfoWindowClick(m);
        }
    }

    public OnSyncDataReadyListener getSyncDataReadyListener() {
        return syncDataReadyListener;
    }

    /**
     * The six listed kinds go to the host. Any other kind, such as FINISHED, skips the host but
     * still reaches every registered camera listener.
     */
    private void dispatchCameraEvent(MPCameraEvent event) {
        switch (event) {
            case IDLE:
            case MOVE_STARTED_API_ANIMATION:
            case MOVE_STARTED_DEVELOPER_ANIMATION:
            case MOVE_STARTED_GESTURE:
            case ON_MOVE:
            case MOVE_CANCELLED:
                mapStateHandler.onCameraEvent(event);
                break;
        }

        cameraListeners.invoke((listener) -> notifyCameraEvent(event, listener));
    }

    public void removeFloorUpdateListener(OnFloorUpdateListener listener) {
        floorUpdateListeners.remove(listener);
    }

    private void handleLocationMarker(MPLocation location) {
        this.handleLocationClick(location);
    }

    public void setInfoWindowClickListener(MPOnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    private void selectById(String id) {
        MPSelectionBehavior selectionBehavior = (new MPSelectionBehavior.Builder())
                .setZoomToFit(false)
                .build();
        this.selectionManager.selectLocationById(id, selectionBehavior);
    }

    /**
     * Fires at most once. The listener is nulled after the call, and an IDLE event is then sent
     * through the normal camera path so the host and camera listeners get a starting state.
     */
    private void fireMapControlReady(MIError error) {
        if (this.mapControlReadyListener != null) {
            mapControlReadyListener.onMapControlReady(mapContext.getMapControl(), error);
            mapControlReadyListener = null;
            cameraEventListener.onCameraEvent(MPCameraEvent.IDLE);
        }
    }

    /**
     * Returns true when the click is handled. Each check returns as soon as it handles the click,
     * in the order set out above.
     */
    private boolean handleMarkerClick(final MPIMarker marker) {
        String id = marker.getId();

        if (id != null) {
            switch (id) {
                // A marker with this id consumes the click without any selection or listener call.
                case "-<MIBD>-":
                    return true;

                case "START_MARKER":
                case "END_MARKER":
                    // Start and end markers go to the host's listener for that id. If none is
                    // registered, handling falls through to the general path below.
                    MPOnMarkerClickListener l = mapStateHandler.getMarkerClickListener(id);
                    if (l != null) {
                        l.onMarkerClick(marker);
                        return true;
                    }

                    break;
            }
        }

        // The lookup runs before the cluster check, and id may still be null here.
        MPLocation locationObj = QuadaRix.getLocationById(id);
        // Cluster markers are recognised by an id that contains LocationCluster's simple class
        // name. The cluster itself is read from the map state's entries.
        if (id != null && id.contains(LocationCluster.class.getSimpleName())) {
            LocationCluster locations = mapContext.getMapState().getEntry(id);
            if (locations != null) {
                // If the app's cluster listener returns true, it has taken over. Otherwise, or
                // with no listener, the camera zooms to the cluster bounds.
                if (clusterClickListener == null || !clusterClickListener.onLocationClusterClick(locations.getCenter(), locations.getLocations())) {
                    Point screenSize = CommonUtils.getScreenSize(mapContext.getContext());
                    // The padding is 10% of the smaller screen side. For a 1080×2340 screen that
                    // is min(108, 234) = 108 px.
                    int padding = (int) Math.min(screenSize.x * 0.1, screenSize.y * 0.1);
                    MapControl mapControl = mapContext.getMapControl();
                    if (mapControl.getMapProvider() != null) {
                        ThreadPoolManager.runOnUiThread(() -> this.animateToLocation(locations, padding));
                    }
                }

                // A found cluster consumes the click whether or not the camera moved. An unknown
                // cluster id falls through to the steps below.
                return true;
            }
        } else {
            // For a known location, the app's marker listener gets the first chance. A true result
            // is logged and ends handling.
            if (locationObj != null && markerClickListener != null) {
                if (markerClickListener.onMarkerClick(marker)) {
                    final LogEvent event = LogEvent.create(LogDomain.Map, Event.MapClicked).addParameter("location_type", locationObj.getType());
                    Logger.getInstance().logEvent(event);

                    return true;
                }
            }
        }

        // Otherwise a known location is selected, which always returns true.
        if (locationObj != null) {
            return handleLocationClick(locationObj);
        }

        // For ids with no location, the app's marker listener decides the result, and without one
        // the click is not handled.
        if (markerClickListener != null) {
            return markerClickListener.onMarkerClick(marker);
        }

        return false;
    }

    public FloorListener getFloorListener() {
        return floorListener;
    }

    /**
     * Animates over 1000 ms to the cluster bounds. Interaction is re-enabled only when the
     * animation reports FINISHED.
     */
    private void animateToLocation(LocationCluster locations, int padding) {
        MapControl mapControl = mapContext.getMapControl();
        mapControl.getMapProvider().getCameraOperator().animateCamera(locations.getBounds(), 1000, padding, (event) -> this.onCameraAnimationFinished(event));
    }

    private void onCameraAnimationFinished(MPCameraEvent event) {
        if (event == MPCameraEvent.FINISHED) {
            this.mapStateHandler.setInteractionEnabled(true);
        }
    }

    private static Unit notifyCameraEvent(
            final MPCameraEvent event,
            final MPCameraEventListener next) {
        next.onCameraEvent(event);
        return Unit.INSTANCE;
    }

    public void setLocationSelectedListener(final OnLocationSelectedListener listener) {
        this.locationSelectedListener = listener;
    }

    public void setVenueFoundListener(final OnVenueFoundAtCameraTargetListener listener) {
        this.venueFoundListener = listener;
    }

    public void setBuildingFoundListener(final OnBuildingFoundAtCameraTargetListener listener) {
        this.buildingFoundListener = listener;
    }

    public void addFloorUpdateListener(final OnFloorUpdateListener listener) {
        this.floorUpdateListeners.add(listener);
    }

    /**
     * Sets a listener to notify when location cluster marker has been clicked.
     * @param clusterClickListener Listener of type {@link OnLocationClusterClickListener <em>OnLocationClusterClickListener</em>} to notify when location cluster marker has been clicked.
     */
    public void setClusterClickListener(OnLocationClusterClickListener clusterClickListener) {
        this.clusterClickListener = clusterClickListener;
    }

    public void setMapClickListener(MPOnMapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    public void setMarkerClickListener(MPOnMarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    public void setMarkerInfoWindowClickListener(MPOnInfoWindowClickListener l) {
        this.markerInfoWindowClickListener = l;
    }

    public void setMapControlReadyListener(OnMapControlReadyListener mapControlReadyListener) {
        this.mapControlReadyListener = mapControlReadyListener;
    }

    /**
     * Acts only while a ready listener is pending and a context exists. It posts to the UI thread,
     * where fireMapControlReady checks the listener again because an earlier post may already have
     * used it.
     */
    public void reportMapError(MIError error) {
        if (this.mapControlReadyListener != null && this.mapContext.getContext() != null) {
            ThreadPoolManager.runOnUiThread(() -> fireMapControlReady(error));
        }
    }

    /**
     * The callback is handed to the shared LocationUpdateNotifier and is not stored here.
     */
    public void registerWillUpdateLocations(OnWillUpdateLocationsOnMap callback) {
        LocationUpdateNotifier.getInstance().setListener(callback);
    }

    /**
     * Detaches the provider lambdas when a provider exists, then nulls the callback fields. The
     * camera and floor update collections keep their entries. The position listener is
     * unregistered only on the first call, because the field is null after that.
     */
    public void clearListeners() {
        CameraTargetTracker state = mapContext.getMapState();
        if (state.getCameraState().getMapProvider() != null) {
            detachListeners(state.getCameraState().getMapProvider());
        }
        this.mapControlReadyListener = null;
        this.floorSelectedListener = null;
        this.mapClickListener = null;
        this.markerClickListener = null;
        this.markerInfoWindowClickListener = null;
        this.infoWindowClickListener = null;
        this.buildingFoundListener = null;
        this.internalMapClickListener = null;
        this.internalMarkerClickListener = null;
        this.groundOverlayClickListener = null;
        this.extrusionClickListener = null;
        this.model3DClickListener = null;
        this.internalInfoWindowClickListener = null;
        this.internalInfoWindowCloseListener = null;
        this.cameraEventListener = null;
        this.clusterClickListener = null;
        this.locationSelectedListener = null;
        if (this.positionUpdateListener != null) {
            QuadaRix.getInstance().removeOnPositionUpdateListener(positionUpdateListener);
            positionUpdateListener = null;
        }
    }

    private void detachListeners(MPIMapProvider mapProvider) {
        mapProvider.setOnMapClickListener(null);
        mapProvider.setOnMarkerClickListener(null);
        mapProvider.setOnGroundoverlayClickListener(null);
        mapProvider.setOnExtrusionClickListener(null);
        mapProvider.setOnModel3DClickListener(null);
        mapProvider.setOnInfoWindowClickListener(null);
        mapProvider.setOnInfoWindowCloseListener(null);
        mapProvider.setOnCameraEventListener(null);
    }
}
