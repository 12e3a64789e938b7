package com.quadarix.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.quadarix.core.errors.MIError;
import com.quadarix.core.errors.QuadaRixException;
import com.quadarix.core.models.IInfoWindowAdapter;
import com.quadarix.core.models.MPCameraEvent;
import com.quadarix.core.models.MPCameraEventListener;
import com.quadarix.core.models.MPCameraPosition;
import com.quadarix.core.models.MPIMapProvider;
import com.quadarix.core.models.MPIMarker;
import com.quadarix.core.models.MPMapStyle;
import com.quadarix.core.models.MPOnInfoWindowClickListener;
import com.quadarix.core.models.MPOnMarkerClickListener;
import com.quadarix.log.enums.Event;
import com.quadarix.log.enums.LogDomain;
import com.quadarix.log.model.LogEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class MapControl {
    static final String TAG;
    /**
     * Configs waiting for QuadaRix readiness, keyed by the UUID from create(). The constructor
     * removes its own key and destroyAll() clears the rest.
     */
    private static HashMap pendingConfigs;

    static {
        TAG = "MapControl";
        // Loaded when the class is first used, before any instance is created or any static method
        // runs.
        NativeLibraryLoader.loadDefaultLibrary();
        pendingConfigs = new HashMap<>();
    }

    private QuadaRixInternal  quadaRix;
    private MapEventRouter mapListeners;
    private CameraTargetTracker mapState;
    private DisplayRuleEvents mapViewController;
    private SelectionManager selectionController;
    private MapViewState mapViewState;
    private PositionPresenterBinder infoWindow;
    private WeakReference contextRef;
    private LiveDataSubscriptionController liveDataController;

    /**
     * Wall-clock time in milliseconds at construction. It is set before any early return.
     */
    final long createdAt;

    /**
     * Callbacks delegated to the SelectionController
     */
    private final LocationSelectionDelegate selectionCallbacks = new LocationSelectionDelegate() {
        @Override
        public void selectLocation(MPLocation location, MPSelectionBehavior behavior) {
            // Clears the previous selection first. The public selectLocation(MPLocation, ...) does
            // not clear it.
            getSelectionController().clearSelection();
            getSelectionController().selectLocation(location, behavior);
        }

        @Override
        public void selectLocationById(String id, MPSelectionBehavior behavior) {
            getSelectionController().selectLocationById(id, behavior);
        }

        @Override
        public OnVenueFoundAtCameraTargetListener getVenueFoundListener() {
            return getSelectionController().venueFoundListener;
        }

        @Override
        public MapViewPresenter getMapController() {
            return getSelectionController().getCameraHelper();
        }

        @Override
        public void deselectLocation() {
            getSelectionController().clearSelection();
        }
    };

    /**
     * Callbacks delegated to the MapViewController
     */
    private final MapViewHost controlCallbacks = new MapViewHost() {
        @Override
        public void onError(MIError error) {
            getMapViewController().onError(error);
        }

        @Override
        public void setInteractionEnabled(boolean isEnabled) {
            // Refresh and redraw run only when interaction is being enabled. The info window
            // refresh is scheduled either way, whenever an info window exists.
            if (isEnabled) {
                getMapViewController().refresh();
                getMapViewController().redraw();
            }
            if (getInfoWindow() != null) {
                getInfoWindow().scheduleRefresh();
            }
        }

        @Override
        public MPLocation getLocationForMarker(MPIMarker marker) {
            return getMapViewController().getLocation(marker);
        }

        @Override
        public MPOnMarkerClickListener getMarkerClickListener(String providerName) {
            return (MPOnMarkerClickListener) getMapViewController().getMarkerClickListeners().get(providerName);
        }

        @Override
        public void onCameraEvent(MPCameraEvent arg) {
            getMapViewController().onCameraEvent(arg);
        }

        @Override
        public boolean isReady() {
            return getMapViewController().tryRefresh();
        }

        @Override
        public void refresh() {
            getMapViewController().refresh();
        }

        @Override
        public ArrayList getMarkers() {
            // A new list with the visible locations, so callers can change it without changing the
            // controller's collection.
            return new ArrayList(getMapViewController().getVisibleLocations());
        }

        @Override
        public List getLocations() {
            // Returns what getVisibleLocations() returns, without the copy getMarkers() makes.
            return (List)getMapViewController().getVisibleLocations();
        }

        @Override
        public MPCameraPosition getCameraPosition() {
            return getMapViewController().getCameraPosition();
        }

        @Override
        public View getView() {
            return getMapViewController().getMapView();
        }
    };

    /**
     * Callbacks delegated to the Application
     * (MapControl owner)
     */
    private final MapEventHandler appCallbacks = new MapEventHandler() {
        @Override
        public void reportError(MIError mpError) {
            // Errors raised before QuadaRix is ready are queued on its ready listener instead
            // of being delivered now.
            if (!QuadaRix.isReady()) {
                // Deliver the error once QuadaRix has become ready
                QuadaRix.addOnQuadaRixReadyListener(error -> onReadyError(mpError, error));
                return;
            }

            getMapListeners().reportMapError(mpError);
        }

        // The readiness error passed in is ignored; only the original error is delivered.
        private void onReadyError(final MIError mpError, final MIError error) {
            getMapListeners().reportMapError(mpError);
        }

        @Override
        public OnLocationSelectedListener getLocationSelectedListener() {
            return getMapListeners().getLocationSelectedListener();
        }

        @Override
        public void setCameraEventListener(MPCameraEventListener listener) {
            getMapListeners().addCameraListener(listener);
        }

        @Override
        public void setWillUpdateLocationsListener(OnWillUpdateLocationsOnMap listener) {
            getMapListeners().registerWillUpdateLocations(listener);
        }

        @Override
        public OnFloorSelectedListener getFloorSelectedListener() {
            return getMapListeners().getFloorSelectedListener();
        }

        @Override
        public void resetState() {
            getMapListeners().initInternalListeners();
        }
    };
    
    private final MapContext stateProvider = new MapContext() {
        @Override
        public MapViewState getViewState() {
            return getMapViewState();
        }

        @Override
        public boolean isInitialized() {
            return isFloorSelectorHidden();
        }

        @Override
        public MPFloorSelectorInterface getFloorSelector() {
            return getSelectionController().getCameraHelper().getFloorSelector();
        }

        @Override
        public List getItems() {
            return getFloorList();
        }

        @Override
        public MapControl getMapControl() {
            return MapControl.this;
        }

        @Override
        public CameraTargetTracker getMapState() {
            return MapControl.this.getMapState();
        }

        @Override
        public Context getContext() {
            return getCurrentContext();
        }
    };

    /**
     * Passes a null key because create() stores no pending config on this path.
     */
    private static void createInstance(MPIMapConfig config, OnMapControlReadyListener listener) {
        new MapControl(config, null, listener);
    }

    /**
     * Subscribes to live updates for a given domain type.
     *
     * @param domainType domain type, or category enum, used for live location updates
     */
    public void enableLiveData(String domainType) {
        enableLiveData(domainType, null);
    }

    /**
     * Pans the camera to the entity's position or bounds.
     *
     * @param entity the entity to travel to.
     */
    public void goTo(@Nullable MPEntity entity) {
        goTo(entity, null);
    }

    /**
     * Selects a given location as the active location
     *
     * @param location the target location to select
     * @param behavior selection behavior that should be applied to this selection
     */
    @UiThread
    public void selectLocation(
            @Nullable MPLocation location,
            MPSelectionBehavior behavior
    ) {
        getSelectionController().selectLocation(location, behavior);
    }

    /**
     * Applies a filter to manage visible locations.
     *
     * @param filter   the filter object used for searching locations
     * @param behavior the behaviour related to the filter
     * @param listener notified when the filter has been applied
     */
    @AnyThread
    public void setFilter(@NonNull MPFilter filter, @NonNull MPFilterBehavior behavior, @Nullable MPSuccessListener listener) {
        // The behavior is unpacked into single arguments. The listener is passed through and may
        // be null.
        getMapViewController().setFilter(
                filter, behavior.getMoveCamera(), behavior.getShowInfoWindow(), behavior.getAnimationDuration(),
                behavior.getAllowFloorChange(), listener, behavior.getZoomToFit(), behavior.getMaxZoom()
        );
    }

    /**
     * Sets the typeface used for map labels.
     *
     * @param typeface The typeface to use for labels; if null, nothing is changed
     * @param fontColor no longer in use
     * @param showFontHalo no longer in use
     * @deprecated since 4.3.0
     */
    @Deprecated(since = "4.3.0")
    public void setMapLabelFont(
            @Nullable Typeface typeface,
            @Nullable String fontColor,
            boolean showFontHalo
    ) {
        if (typeface != null) {
            setMapLabelFont(typeface);
        }
    }

    private static void onQuadaRixReady(
            MPIMapConfig configData,
            UUID configKey,
            @NonNull OnMapControlReadyListener listener,
            MIError error
    ) {
        // finishCreate runs on the UI thread because the constructor calls init(), which checks
        // for the main thread.
        ThreadPoolManager.runOnUiThread(() -> finishCreate(error, configData, configKey, listener));
    }

    private void applyInfoWindowFromConfig(MPIMapConfig configData) {
        setInfoWindowAdapter(configData.getInfoWindowAdapter());
    }

    public MapEventRouter getMapListeners() { return mapListeners; }

    /**
     * Returns the current MapViewState instance
     */
    public MapViewState getMapViewState() { return mapViewState; }

    private void onFloorUpdated(MPBuilding building, int floorIndex) {
        // A floor change is passed to live data as the map going idle. This is only registered
        // once enableLiveData() has created the controller.
        liveDataController.onMapIdle();
    }

    /**
     * Creates a new instance of {@link MapControl}.
     *
     * @param configData the {@link MPIMapConfig} to use for map creation.
     * @param uuid      key of the pending config to drop, or null
     * @param listener  the {@link OnMapControlReadyListener} implemented by a QuadaRix app
     */
    private MapControl(MPIMapConfig configData, UUID uuid, OnMapControlReadyListener listener) {

        this.createdAt = System.currentTimeMillis();
        this.contextRef = new WeakReference(null);

        // A failed network initialization is reported with a null MapControl. The constructor
        // stops before registering the instance or touching pendingConfigs.
        if (Preconditions.hasFailedInitialization()) {
            listener.onMapControlReady(
                null,
                new MIError(
                    10,
                    "QuadaRix has failed initialization due to network issues"
                )
            );
            return;
        }

        // Without QuadaRix.initialize() the constructor returns here and the ready listener is
        // not called on this path.
        if (!Preconditions.checkInitialized(MPDebugLog.sGeneralTag + TAG + " ERROR: Must be called AFTER calling QuadaRix.initialize()")) {
            return;
        }

        quadaRix = QuadaRix.getInternalInstance();

        // A false result from registration throws QuadaRixException and ends construction.
        if (!quadaRix.registerMapControlInstance(this))
            throw new QuadaRixException("ERROR: This MapControl instance has already been registered");

        // The config leaves pendingConfigs only once construction has got this far, so
        // destroyAll() still owns it if an earlier check returned.
        if (uuid != null)
            MapControl.pendingConfigs.remove(uuid);

        // The context must be set before MapEventRouter is built. The router receives its own
        // WeakReference to the current context, so a later setContextRef() does not reach it.
        setContextRef(new WeakReference(configData.getContext()));

        // These helpers share stateProvider and the callback objects, which call back into this
        // MapControl through its getters. Those getters return null until the matching field is
        // assigned here, so the order of these assignments matters.
        mapState = new CameraTargetTracker(this);
        mapViewState = new MapViewState(this);
        mapListeners = new MapEventRouter(this.stateProvider, this.controlCallbacks, this.selectionCallbacks, new WeakReference(this.contextRef.get()));
        selectionController = new SelectionManager(this.stateProvider, this.controlCallbacks, this.appCallbacks, configData.getBuildingSelectionMode(), configData.getFloorSelectionMode(), configData.getInitialFloorIndex());
        mapViewController = new DisplayRuleEvents(this.stateProvider, this.appCallbacks, this.selectionCallbacks);

        // Checked after the helpers are built but before the info window and ready listener are
        // stored, so error 22 goes straight to the listener and not through mapListeners.
        if (configData.getMapProvider() == null) {
            quadaRix.unregisterMapControlInstance(this);
            listener.onMapControlReady(
                    null,
                    new MIError(22, "MapControl has failed initialization due to a invalid MapProvider. A new MapControl instance has probably been created while the previous one was still initializing. Please try again."));
            return;
        }

        this.infoWindow = new PositionPresenterBinder(this.stateProvider, configData);
        // From here on the ready listener lives in mapListeners. init() reads it there and clears
        // it after reporting a failure.
        this.mapListeners.setMapControlReadyListener(listener);

        // The config is applied after every helper above exists, since its setters go through
        // them, and before init() starts loading.
        applyConfig(configData);

        init();
    }

    /**
     * Creates a MapControl. This will prompt a call to the {@link OnMapControlReadyListener#onMapControlReady(MapControl, MIError)}
     * when done
     * @param configData  the {@link MPIMapConfig} to configure the map with
     * @param listener    the {@link OnMapControlReadyListener} implemented by a QuadaRix app
     */
    public static void create(
            @NonNull MPIMapConfig configData,
            @NonNull OnMapControlReadyListener listener
    ) {
        // When QuadaRix is already ready, the instance is built on the UI thread and no
        // pending-config entry is made.
        if (QuadaRix.isReady()) {
            ThreadPoolManager.runOnUiThread(() -> createInstance(configData, listener));
        } else {
            // Otherwise the config is parked under a random key until QuadaRix is ready. If the
            // MapControl is never built, destroyAll() can destroy it.
            UUID key = UUID.randomUUID();
            MapControl.pendingConfigs.put(key, configData);
            QuadaRix.addOnQuadaRixReadyListener(error -> onQuadaRixReady(configData, key, listener, error));
        }
    }

    /**
     * Starts loading content for this MapControl, or reports an error to the ready listener.
     */
    private void init() {
        if (!Preconditions.ensureInitialized(MapControl::throwIfNotInitialized)) {
            if (this.mapListeners.getMapControlReadyListener() != null) {
                this.mapListeners.getMapControlReadyListener().onMapControlReady(
                        this,
                        new MIError(
                                20,
                                "MapControl.init() was called before calling QuadaRix.initialize() or after QuadaRix.onApplicationTerminate() was called"
                        )
                );
                // The ready listener is cleared after this report, so it hears about a failed
                // init() at most once.
                this.mapListeners.setMapControlReadyListener(null);
            }
            return;
        }
        
        // Checked only after the initialization check, so an uninitialized SDK is reported with
        // error 20 before any thread check.
        Preconditions.checkMainThread();

        int sdkState = getMapViewController().getState();

        // Only states 0, 1 and 3 may start loading. State 2 is the one set below while a
        // synchronization is awaited, so a second init() during that wait is refused with error 20
        // and the ready listener is cleared.
        if (sdkState != 0 &&
            sdkState != 1 &&
            sdkState != 3 ) {
            
            MPDebugLog.LogE(TAG, " MapControl.init() was called while in an invalid state: " + SdkState.getStateName(sdkState));
            if (this.mapListeners.getMapControlReadyListener() != null) {
                this.mapListeners.getMapControlReadyListener().onMapControlReady(
                        this,
                        new MIError(20, "MapControl.init() was called while in an invalid state")
                );
                this.mapListeners.setMapControlReadyListener(null);

            }
            return;
        }
        
        // Added before any synchronization is started below, so updates from that sync reach the
        // view controller.
        this.quadaRix.addLocationsUpdatedListener(getMapViewController().locationsUpdatedListener);
        boolean isCachedSolution = QuadaRix.isSolutionCached();
        boolean isUserSyncEnabled = QuadaRix.isSyncInProgress() || QuadaRix.isSyncRequested();

        // There is neither a cached solution nor a requested or running sync. A sync is started
        // here only when QuadaRix is not terminating, the Context is still alive and the map
        // state is not enabled. Every other case ends in error 20.
        if (!isUserSyncEnabled && !isCachedSolution) {
            if (!this.quadaRix.isTerminating() && getCurrentContext() != null && !getMapState().isEnabled()) {
                // State 2 marks a pending synchronization, and init() refuses to run again while
                // it is set.
                getMapViewController().setState(2);
                this.quadaRix.synchronizeContent(true, getMapListeners().getSyncDataReadyListener());
                return;
            }
            // This goes through appCallbacks, so while QuadaRix is not ready the error is held
            // back until it is.
            this.appCallbacks.reportError(new MIError(20));
            return;
        }

        // With a cached solution and no sync, the state is left unchanged and only the null
        // onError below runs.
        if (isUserSyncEnabled) {
            // Wait for the running synchronization to finish
            getMapViewController().setState(2);
            this.quadaRix.addOnSyncDataReadyListener(getMapListeners().getSyncDataReadyListener());
        }

        // Reached with a cached solution, a pending sync, or both. It forwards a null error to the
        // view controller.
        controlCallbacks.onError(null);
    }

    private static void throwIfNotInitialized() {
        // Throws only in developer mode, after logging. Otherwise it does nothing.
        if (MPDebugLog.isDeveloperMode()) {
            String tag = TAG;
            MPDebugLog.LogE(tag, "MapControl.init() was called before calling QuadaRix.initialize() or after QuadaRix.onApplicationTerminate() was called");
            throw new QuadaRixException(MPDebugLog.sGeneralTag + tag + " ERROR: Must be called AFTER calling QuadaRix.initialize()");
        }
    }

    /**
     * Adds a camera event listener.
     * @param listener The listener to notify.
     */
    public void addOnCameraEventListener(@NonNull MPCameraEventListener listener) { this.getMapListeners().addCameraListener(listener); }

    /**
     * Adds an OnFloorUpdateListener, which will be notified when the floor index is changed
     * 
     * @param listener The listener to notify.
     */
    public void addOnFloorUpdateListener(OnFloorUpdateListener listener) {
        this.getMapListeners().addFloorUpdateListener(listener);
    }

    /**
     * Clears any filters that has been applied
     */
    @UiThread
    public void clearFilter() {
        this.getMapViewController().clearFilter();
    }

    /**
     * Clears the current highlighted locations
     */
    public void clearHighlight() {
        this.getMapViewController().clearHighlight();
    }

    /**
     * De-selects the current selected location, if any
     */
    @UiThread
    public void deSelectLocation() {
        this.getSelectionController().clearSelection();
    }

    /**
     * Disables live data for the specified domain type.
     *
     * @param domainType Domain type for which live data is disabled.
     */
    public void disableLiveData(String domainType) {
        // When live data was never enabled, nothing happens, not even logging.
        if (this.liveDataController != null) {
            LogEvent event = LogEvent.create(LogDomain.LiveData, Event.LivedataDisabledForMap).addParameter("domain_type", domainType);
            Logger.getInstance().logEvent(event);

            this.liveDataController.stopSubscription(domainType);
        }
    }

    /**
     * Subscribes to live updates for a given domain type and provides a listener for any updates.
     * @param domainType domain type, or category enum, used for live location updates
     * @param listener The listener to notify of updates.
     */
    public void enableLiveData(String domainType, OnLiveLocationUpdateListener listener) {

        // The controller is created lazily on first use, and the floor listener is added only
        // then, so repeated calls do not stack listeners.
        if (this.liveDataController == null) {
            this.liveDataController = new LiveDataSubscriptionController(this.stateProvider, this.controlCallbacks, this.appCallbacks);

            this.mapListeners.addFloorUpdateListener((building, floorIndex) -> {
                this.onFloorUpdated(building, floorIndex);
            });
        }

        // A null domainType still creates the controller and floor listener but subscribes to
        // nothing.
        if (domainType != null) {
            LogEvent event = LogEvent.create(LogDomain.LiveData, Event.LivedataEnabledForMap).addParameter("domain_type", domainType);
            Logger.getInstance().logEvent(event);

            this.liveDataController.subscribe(domainType, true, listener);
        }
    }

    /**
     * Pans the camera to the entity's position or bounds.
     *
     * @param entity the entity to travel to.
     * @param zoomLimit the maximum zoom used when fitting the entity's bounds
     */
    @UiThread
    public void goTo(@Nullable MPEntity entity, @Nullable Double zoomLimit) {

        // A null entity is a no-op: no camera move and no floor change.
        if (entity == null) {
            return;
        }

        if (entity.isPoint() == true) {
            // For a point the zoom argument is 20 when the current zoom is below 20 and 0
            // otherwise. For example, at zoom 17.5 it passes 20, and at zoom 21 it passes 0.
            CameraMoves.moveToPosition(
                    this.mapState.getCameraState().getMapProvider(),
                    this.getControlCallbacks().getCameraPosition(),
                    entity.getPosition(),
                    true,
                    (this.mapState.getCameraState().getZoom() < 20.0F ? 20.0F : 0.0F),
                    0,
                    null
            );
        }
        else {
            // Without an explicit limit the solution's automated zoom limit applies. If no
            // solution is loaded, the limit stays null.
            if (zoomLimit == null) {
                if (QuadaRix.getSolution() != null) {
                    zoomLimit = QuadaRix.getSolution().getConfig().getAutomatedZoomLimit();
                }
            }

            CameraMoves.moveToBounds(
                    this.mapState.getCameraState().getMapProvider(),
                    entity.getBounds(),
                    true,
                    0,
                    zoomLimit
            );
        }

        // The floor is switched after the camera move. A z-index of Integer.MAX_VALUE, or the
        // floor already shown, leaves the floor alone.
        int z = entity.getPosition().getFloorIndex();

        if (z != this.getCurrentFloorIndex() && z != Integer.MAX_VALUE) {
            // Map state, selection controller and floor selector are each given the new z-index.
            // The selector is updated only when one is set.
            this.mapState.setFloorIndex(z);
            this.selectFloor(z);

            if (this.getFloorSelector() != null) {
                this.getFloorSelector().setSelectedFloorByZIndex(z);
            }
        }
    }

    /**
     * Selects a given location as the active location
     *
     * @param id       the id of the target location to select
     * @param behavior selection behavior that should be applied to this selection
     */
    @UiThread
    public void selectLocation(
            String id,
            MPSelectionBehavior behavior
    ) {
        getSelectionController().selectLocationById(id, behavior);
    }

    /**
     * Sets the typeface used for map labels.
     * @param typeface The typeface to use for labels
     */
    public void setMapLabelFont(@NonNull Typeface typeface) {
        this.mapViewController.setLabelTypeface(typeface);
    }

    private static void finishCreate(@Nullable MIError error, @NonNull MPIMapConfig configData, UUID configKey, @NonNull OnMapControlReadyListener listener) {
        // Only a null error builds the MapControl. On error the config stays in pendingConfigs
        // until destroyAll().
        if (null == error) {
            new MapControl(configData, configKey, listener);
        } else {
            listener.onMapControlReady(null, error);
        }
    }

    /**
     * Registers the tile layer manager and attaches the map on the UI thread if not yet attached.
     * @param mapProvider the {@link MPIMapProvider} to configure the map with
     */
    private void setupMap(MPIMapProvider mapProvider, View mapView) {
        TileLayerManager tileLayerManager = new TileLayerManager(QuadaRix.getAPIKey(), mapProvider);
        this.getMapState().setVenueWatcher(tileLayerManager);

        // Attaches only when neither a provider nor a map view is set yet. A second call keeps the
        // existing attachment but still replaces the TileLayerManager above.
        if (this.getMapState().getCameraState().getMapProvider() == null && this.getMapViewController().getMapView() == null) {
            ThreadPoolManager.runOnUiThread(() -> this.attachMapSetup(mapProvider, mapView));
        }
    }

    public void onLanguageChanged(String newLanguageCode, String oldLanguageCode) {
        MPDebugLog.LogI(TAG, "onQuadaRixLanguageChanged() - " + oldLanguageCode + " -> " + newLanguageCode);
    }

    public void onStateChanged(QuadaRixState newState, QuadaRixState oldState) {
        MPDebugLog.LogI(TAG, "onQuadaRixStateChanged() - " + QuadaRixState.getStateNameDebug(oldState) + " -> " + QuadaRixState.getStateNameDebug(newState));
    }

    public void onApiKeyChanged(String newApiKey, String oldApiKey) {
        MPDebugLog.LogI(TAG, "onQuadaRixAPIKeyChanged() - " + oldApiKey + " -> " + newApiKey);
    }

    /**
     * Destroys the configs of MapControls still waiting for QuadaRix, then empties the map.
     * Entries already taken by a constructor are no longer here.
     */
    public static void destroyAll() {
        Iterator<MPIMapConfig> it = MapControl.pendingConfigs.values().iterator();
        while (it.hasNext()) it.next().destroy();
        MapControl.pendingConfigs.clear();
    }

    private void attachMapSetup(MPIMapProvider mapProvider, View mapView) {
        this.attachMap(mapProvider, mapView);
    }

    /**
     * Attaches an MPIMapProvider to this MapControl instance.
     *
     * @param mapProvider the {@link MPIMapProvider} implementing class that this MapControl
     *                    instance will control.
     */
    private void attachMap(MPIMapProvider mapProvider, View mapView) {
        // Listeners are attached to the provider before it is stored and before the viewport is
        // updated from the map view.
        this.getMapListeners().attachListeners(mapProvider);
        this.getMapState().getCameraState().setMapProvider(mapProvider);
        this.getMapViewController().setMapView(mapView);
        this.getMapViewController().updateViewport();
    }

    @AnyThread
    public boolean setFilter(@NonNull List<MPLocation> locations, @NonNull MPFilterBehavior behavior) {
        // Unlike the MPFilter variant, this returns the controller's result and passes no
        // listener.
        return this.getMapViewController().setFilter(
            locations, behavior.getMoveCamera(), behavior.getShowInfoWindow(), behavior.getAnimationDuration(),
            behavior.getAllowFloorChange(), null, behavior.getZoomToFit(), behavior.getMaxZoom()
        );
    }

    public List getFloorList() {
        return getMapState().getFeatures();
    }

    private void setTileFadeIn(boolean newTileFadeIn) {
        TileLayerManager layerManager = this.getMapState().getVenueWatcher();

        if (layerManager != null)
            layerManager.setFadeIn(newTileFadeIn);
    }

    private void applyConfig(final MPIMapConfig configData) {

        // setupMap comes first because it creates the TileLayerManager. setTileFadeIn below and
        // setMapStyle do nothing while it is missing.
        setupMap(configData.getMapProvider(), configData.getMapView());

        // The config says whether to show the selector, so hideFloorSelector is given the
        // opposite.
        if (configData.getShowFloorSelector() != null)
            hideFloorSelector(!configData.getShowFloorSelector());

        if (configData.getTileFadeInEnabled() != null)
            setTileFadeIn(configData.getTileFadeInEnabled());

        if (configData.getShowInfoWindowOnClickedLocation() != null)
            showInfoWindowOnClickedLocation(configData.getShowInfoWindowOnClickedLocation());

        if (configData.getShowUserPosition() != null)
            showUserPosition(configData.getShowUserPosition());

        // The halo flag gates the whole font call. Only the typeface is applied, and only when it
        // is non-null.
        if (configData.getShowFontHalo() != null)
            setMapLabelFont(configData.getFontTypeface(), configData.getFontColor(), configData.getShowFontHalo());

        // Only positive sizes are passed on, and setMapLabelTextSize ignores them.
        if (configData.getFontTextSize() > 0)
            setMapLabelTextSize(configData.getFontTextSize());

        if (configData.getFloorSelector() != null)
            setFloorSelector(configData.getFloorSelector());

        if (configData.getClusterIconAdapter() != null)
            setClusterIconAdapter(configData.getClusterIconAdapter());

        // Queued on the UI thread because setInfoWindowAdapter checks for the main thread. It is
        // queued after setupMap's attach task, and the adapter is only applied if a map provider
        // is attached by the time it runs.
        if (configData.getInfoWindowAdapter() != null) {
            MapControl mc = this;
            ThreadPoolManager.runOnUiThread(() -> mc.applyInfoWindowFromConfig(configData));
        }
        else {
            // Without a custom adapter a default one is built on the map view. That view must be a
            // ViewGroup, or the cast throws ClassCastException.
            final IInfoWindowAdapter adapter = new MPDefaultInfoWindow(configData.getContext(), (ViewGroup)configData.getMapView());
            MapControl mc = this;
            ThreadPoolManager.runOnUiThread(() -> mc.applyAdapter(adapter));
        }
    }

    private void applyAdapter(IInfoWindowAdapter adapter) {
        this.setInfoWindowAdapter(adapter);
    }

    /**
     * Replaces only this class's reference. MapEventRouter keeps the WeakReference it got in the
     * constructor.
     */
    public void setContextRef(WeakReference r) { this.contextRef = r; }

    /**
     * Sets whether the user's position is shown on the map.
     *
     * @param enabled false to hide the user's position, true to show it.
     */
    public void showUserPosition(boolean enabled) { this.getMapState().setLocked(enabled); }

    public void removeOnCameraEventListener(@NonNull MPCameraEventListener listener) {
        this.getMapListeners().removeCameraListener(listener);
    }

    public void removeOnFloorUpdateListener(OnFloorUpdateListener listener) {
        this.getMapListeners().removeFloorUpdateListener(listener);
    }

    /**
     * Selects a building.
     * @param building     Selects the provided building as the new active {@link MPBuilding}.
     * @param moveCameraToBuilding If true, move the map to the selected building. If false, do not move the map.
     */
    public void selectBuilding(@Nullable MPBuilding building, boolean moveCameraToBuilding) {
        // The building is set before the camera move, and goTo may then also switch to the floor
        // of the building's position.
        this.selectionController.setSelectedBuilding(building);
        if (moveCameraToBuilding)
            this.goTo(building);
    }

    /**
     * Selects a floor as the new active floor.
     * @param floorIndex       the zIndex of the floor that should be selected.
     */
    @UiThread
    public void selectFloor(int floorIndex) {
        this.selectionController.setFloor(floorIndex);
    }

    public void selectVenue(@Nullable MPVenue venue, boolean moveCameraToVenue) {
        // The venue is set before the camera move, and goTo may then also switch floor.
        this.mapState.setVenue(venue);
        if (moveCameraToVenue)
            this.goTo(venue);
    }

    public void setBuildingSelectionMode(@NonNull MPSelectionMode selectionMode) {
        this.selectionController.setSelectionMode(selectionMode);
    }

    /**
    * Sets the custom icon adapter for cluster icons.
    *
    * @param mpClusterIconAdapter MPClusterIconAdapter custom cluster icon adapter
    */
    public void setClusterIconAdapter(MPClusterIconAdapter mpClusterIconAdapter) {
        this.mapViewController.clusterIconAdapter = mpClusterIconAdapter;
    }

    /**
     * Sets the selection mode that defines how floors can be selected.
     * @param selectionMode     a {@link MPSelectionMode} defining how floors can be selected.
     */
    public void setFloorSelectionMode(@NonNull MPSelectionMode selectionMode) {
        this.selectionController.setLocationSelectionMode(selectionMode);
    }

    public void setFloorSelector(MPFloorSelectorInterface floorSelector) {
        // The selector is installed first, then its listener is attached, then the view controller
        // refreshes it.
        this.getSelectionController().getCameraHelper().setFloorSelector(floorSelector, null);
        this.getSelectionController().getCameraHelper().setFloorSelectorListener(this.getMapListeners().getFloorListener());
        this.getMapViewController().refreshFloorSelector();
    }

    /**
     * Specifies the feature types that are hidden.
     * If null, an empty list is applied.
     * @param floorFeatureTypes the feature types to hide
     */
    public void setHiddenFeatures(@Nullable List<MPFeatureType> floorFeatureTypes) {
        // A null list becomes an empty list, so map state never receives null from here.
        if (floorFeatureTypes == null) {
            mapState.setHiddenFeatures(new ArrayList(0));
            return;
        }
        mapState.setHiddenFeatures(floorFeatureTypes);
    }
    
    /**
     * Highlights all locations in the list.
     * @param locations   the locations that needs to be highlighted.
     * @param behavior    the behaviour related to the highlighted locations.
     */
    public void setHighlight(@NonNull List<MPLocation> locations, @NonNull MPHighlightBehavior behavior) {
        this.getMapViewController().setHighlight(locations, behavior.getMoveCamera(), behavior.getAnimationDuration(), behavior.getZoomToFit(), behavior.getMaxZoom());
    }

    /**
     * Sets a custom info window adapter
     * @param adapter A custom info window adapter
     */
    @UiThread
    public void setInfoWindowAdapter(IInfoWindowAdapter adapter) {
        Preconditions.checkMainThread();

        // Without an attached provider the adapter is not stored anywhere and has no effect.
        if(this.getMapState().getCameraState().getMapProvider() != null)
            this.getMapState().getCameraState().getMapProvider().setInfoWindowAdapter(adapter);
    }

    /**
     * Sets the label text size of a map font
     *  @param textSize the textsize
     *  @deprecated since 4.3.0
     */
    @Deprecated(since = "4.3.0")
    public void setMapLabelTextSize(int textSize) {
        // Noop
    }

    /***
     * Insets the map by a padding on each side
     *
     * @param left   padding on the left
     * @param top    padding on the top
     * @param right  padding on the right
     * @param bottom padding on the bottom
     */
    public void setMapPadding(int left, int top, int right, int bottom) {

        if(this.getMapState().getCameraState().getMapProvider() != null)
            this.getMapState().getCameraState().getMapProvider().setPadding(left, top, right, bottom);

        // The padding is stored even when no provider is attached yet.
        this.getMapViewState().setPadding(new MapPadding(left, top, right, bottom));
        this.getMapViewController().updateViewport();
    }

    /**
     * Updates the currently used map style
     * @param mapStyle MPMapStyle to be used
     */
    public void setMapStyle(MPMapStyle mapStyle) {
        // The style is dropped when QuadaRix is not initialized or no TileLayerManager exists.
        // getMapStyle() then still returns the previous style or null.
        if(Preconditions.requireInitialized()) {
            TileLayerManager layerManager = this.getMapState().getVenueWatcher();

            if (layerManager != null)
                layerManager.setMapStyle(mapStyle);
        }
    }

    /**
     * Sets the {@link OnBuildingFoundAtCameraTargetListener}.
     *
     * @param onBuildingFoundAtCameraTargetListener OnBuildingFoundAtCameraTargetListener instance
     *                                              to notify.
     */
    public void setOnCurrentBuildingChangedListener(OnBuildingFoundAtCameraTargetListener onBuildingFoundAtCameraTargetListener) {
        this.getMapListeners().setBuildingFoundListener(onBuildingFoundAtCameraTargetListener);
    }

    /**
     * Sets an {@link OnVenueFoundAtCameraTargetListener}.
     *
     * @param listener Notifies about the new active venue
     */
    public void setOnCurrentVenueChangedListener(@Nullable OnVenueFoundAtCameraTargetListener listener) {
        this.getMapListeners().setVenueFoundListener(listener);
    }

    /**
     * Sets the {@link OnLocationClusterClickListener} to be triggered when clicking on a Cluster.
     *
     * @param onClusterClickListener OnLocationClusterClickListener instance to notify.
     */
    public void setOnLocationClusterClickListener(OnLocationClusterClickListener onClusterClickListener) {
        this.getMapListeners().setClusterClickListener(onClusterClickListener);
    }

    /**
     * Sets an {@link OnLocationSelectedListener}, which will notify when an event occurs for the active location.
     *
     * @param listener Notifies about the new active location
     */
    public void setOnLocationSelectedListener(OnLocationSelectedListener listener) {
        this.getMapListeners().setLocationSelectedListener(listener);
    }

    /**
     * Sets the {@link MPOnMapClickListener} to be triggered when clicking on the map.
     *
     * @param clickListener MPOnMapClickListener instance to notify.
     */
    public void setOnMapClickListener(MPOnMapClickListener clickListener) {
        this.getMapListeners().setMapClickListener(clickListener);
    }

    /**
     * Sets the {@link MPOnMarkerClickListener} to be triggered when clicking on a marker.
     *
     * @param markerClickListener MPOnMarkerClickListener instance to notify.
     */
    public void setOnMarkerClickListener(MPOnMarkerClickListener markerClickListener) {
        this.getMapListeners().setMarkerClickListener(markerClickListener);
    }

    /**
     * Sets the {@link MPOnInfoWindowClickListener} to be triggered when clicking on an info window.
     *
     * @param markerInfoWindowClickListener MPOnInfoWindowClickListener instance to notify.
     */
    public void setOnMarkerInfoWindowClickListener(MPOnInfoWindowClickListener markerInfoWindowClickListener) {
        this.getMapListeners().setMarkerInfoWindowClickListener(markerInfoWindowClickListener);
    }

    /**
     * Sets the {@link MPOnInfoWindowClickListener} to be triggered when an info window is closed.
     *
     * @param markerInfoWindowCloseListener MPOnInfoWindowClickListener instance to notify.
     */
    public void setOnMarkerInfoWindowCloseListener(MPOnInfoWindowClickListener markerInfoWindowCloseListener) {
        this.getMapListeners().setInfoWindowClickListener(markerInfoWindowCloseListener);
    }

    /**
     * Registers an OnWillUpdateLocationsOnMap listener
     *
     * @param onWillUpdateLocationsOnMap listener
     */
    public void setOnWillUpdateLocationsOnMap(OnWillUpdateLocationsOnMap onWillUpdateLocationsOnMap) {
        this.getMapListeners().registerWillUpdateLocations(onWillUpdateLocationsOnMap);
    }

    /**
     * Sets whether an info window is shown when a location is clicked.
     *
     * @param isEnabled true to show the info window, false to not show it.
     */
    @AnyThread
    public void showInfoWindowOnClickedLocation(boolean isEnabled) {
        // Stored as the MapViewState enabled flag.
        this.getMapViewState().setEnabled(isEnabled);
    }

    public CameraTargetTracker getMapState() { return this.mapState; }

    /**
     * Decides whether a floor selector should be visible on the map
     *
     * @param hide true to hide the currently set floor selector
     */
    public void hideFloorSelector(boolean hide) { this.getSelectionController().getCameraHelper().setHidden(hide); }

    public PositionPresenterBinder getInfoWindow() { return this.infoWindow; }

    /**
     * Checks if the user's position is currently shown on the map.
     *
     * @return true if the position is shown on the map, false if not.
     */
    public boolean isUserPositionShown() {
        return this.getMapState().isLocked();
    }
    /**
     * Checks if the floor selector is currently hidden.
     *
     * @return true if the currently set floor selector is hidden, false if not.
     */
    public boolean isFloorSelectorHidden() { return this.getSelectionController().getCameraHelper().isHidden(); }

    public DisplayRuleEvents getMapViewController() { return this.mapViewController; }

    public SelectionManager getSelectionController() { return this.selectionController; }
    
    /**
     * Checks whether the MapControl state is above the initial state.
     */
    public boolean isReady() {
        // Any state above 0 counts as ready, including state 2 while a sync is pending.
        return getMapViewController().getState() > 0;
    }
    
    /**
     * Tries to recover the MapControl when it is in none of the states 0 to 3.
     */
    public void recoverState() {
        DisplayRuleEvents controller = getMapViewController();
        // A null controller, as before the constructor has assigned it, makes this a no-op.
        if (null != controller)
        {
            int state = controller.getState();
            // States 0 to 3 are left alone; any other value asks the controller to recover.
            switch (state) {
                case 0:
                case 1:
                case 2:
                case 3:
                    return;
                default:
                    controller.recover();
            }
        }
    }

    /**
     * Releases the map and all resources held by this MapControl.
     */
    public void onDestroy() {

        // The provider's map is destroyed first, before listeners and the view controller are torn
        // down.
        MPIMapProvider mapProvider = this.getMapProvider();
        if(mapProvider != null)
            mapProvider.destroyMap(null);

        this.getMapState().setEnabled(true);
        // Listeners are cleared before the view controller, info window and overlays are released.
        this.getMapListeners().clearListeners();

        this.getMapViewController().detach();
        this.getMapViewController().clear();

        if (this.infoWindow != null)
            this.infoWindow.release();

        TileLayerManager layerManager = this.getMapState().getVenueWatcher();

        if (layerManager != null)
            layerManager.clearOverlays();

        if (this.getSelectionController().getCameraHelper() != null) {
            this.getSelectionController().getCameraHelper().destroy();
            // The building is reset only when a floor selector helper exists.
            this.getMapState().setBuilding(null);
        }

        if (this.getMapState().getCameraState().getMapProvider() != null) {
            this.getMapState().getCameraState().getMapProvider().setInfoWindowAdapter(null);
            this.getMapState().getCameraState().getMapProvider().clear();
            this.getMapState().getCameraState().setMapProvider(null);
        }

        // State 0 makes isReady() false and is one of the states init() accepts.
        this.getMapViewController().setState(0);

        // Removes this instance from the QuadaRix registry that registerMapControlInstance()
        // checks.
        this.quadaRix.unregisterMapControlInstance(this);

        if (this.liveDataController != null) {
            this.liveDataController.unsubscribeAll();
        }

        // Cleared last, after which getCurrentContext() returns null. MapEventRouter holds its own
        // reference, which is not cleared here.
        this.contextRef.clear();
    }

    /**
     * Update the MapControl, in response to a low memory state notification
     */
    public void onLowMemory() {
        MPDebugLog.LogW(TAG, "EXTERNAL EVENT - onLowMemory");
        // Delegates to the shared memory manager, so the trim is not limited to this MapControl.
        this.quadaRix.getMemoryManager().trimMemory(10);
    }

    /**
     * Called when the host is paused.
     */
    public void onPause() {
        MPDebugLog.LogI(TAG, "EXTERNAL EVENT - onPause");
        Logger.getInstance().logEvent(LogEvent.create(LogDomain.AppLifeTime, Event.EnteredBackground));
    }

    /**
     * Called when the host restores a previously saved state.
     * @param savedInstanceState The Bundle containing the saved state
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        MPDebugLog.LogI(TAG, "EXTERNAL EVENT - onRestoreInstanceState");
    }

    /**
     * Called when the host is resumed.
     */
    public void onResume() {
        MPDebugLog.LogI(TAG, "EXTERNAL EVENT - onResume");
    }

    /**
     * Called when the host saves its state.
     * @param savedInstanceState The Bundle to save to
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        MPDebugLog.LogI(TAG, "EXTERNAL EVENT - onSaveInstanceState");
    }

    /**
     * Called when the host is started.
     */
    public void onStart() {

        this.getMapViewController().onStart();

        MPDebugLog.LogI(TAG, "EXTERNAL EVENT - onStart");
        Logger.getInstance().logEvent(LogEvent.create(LogDomain.AppLifeTime, Event.EnteredForeground));
    }

    /**
     * Called when the host is stopped.
     */
    public void onStop() {

        this.getMapViewController().onStop();

        MPDebugLog.LogI(TAG, "EXTERNAL EVENT - onStop");
    }

    /**
     * Refreshes the MapControl.
     */
    public void refresh() {
        // The refresh work is done by isReady(), which calls tryRefresh(). This method only adds a
        // log line when that returns false.
        if(!this.controlCallbacks.isReady()) {
            MPDebugLog.LogI(TAG, "MapControl.refresh() was called, but could not be executed");
            return;
        }
    }

    public MapViewHost getControlCallbacks() {
        return this.controlCallbacks;
    }

    /**
     * Returns the associated Context
     *
     * @return the Context instance, or null if it is no longer available
     */
    public Context getCurrentContext() {
        // Returns null once the Context has been garbage-collected or after onDestroy().
        return (Context)this.contextRef.get();
    }

    /**
     * Gets the MPBuilding that is currently selected.
     *
     * @return the MPBuilding, return null if no MPBuilding is selected
     */
    @Nullable
    public MPBuilding getCurrentBuilding() {
        return this.mapState.getBuilding();
    }

    /**
     * Gets the MPFloor that is currently selected.
     *
     * @return the MPFloor, or null
     */
    @Nullable
    public MPFloor getCurrentBuildingFloor() {
        return this.getSelectionController().getCameraHelper().getCurrentFloor();
    }

    /**
     * Gets the zIndex of the floor that is currently selected.
     *
     * @return the zIndex of the active floor
     */
    public int getCurrentFloorIndex() { return this.getMapState().getFloorIndex(); }

    /**
     * Gets the current zoom value of the map.
     *
     * @return the current zoom value
     */
    public double getCurrentQuadaRixZoom() { return this.getMapState().getCameraState().getZoom(); }

    /**
     * Gets the MPVenue that is currently selected.
     *
     * @return the MPVenue, return null if no MPVenue is selected
     */
    @Nullable
    public MPVenue getCurrentVenue() {
        return this.mapState.getVenue();
    }

    /**
     * Returns the map provider
     * @return MPIMapProvider, or null if none is attached.
     */
    public MPIMapProvider getMapProvider() { return this.getMapState().getCameraState().getMapProvider(); }

    /**
     * Gets the {@link MPSelectionMode} that represents how buildings can be selected.
     *
     * @return the {@link MPSelectionMode} for building selection.
     */
    @NonNull
    public MPSelectionMode getBuildingSelectionMode() { return this.selectionController.getSelectionMode(); }

    /**
     * Gets the {@link MPSelectionMode} setting telling how floors can be selected.
     *
     * @return the {@link MPSelectionMode} setting telling how floors can be selected.
     */
    @NonNull
    public MPSelectionMode getFloorSelectionMode() { return this.selectionController.getLocationSelectionMode(); }

    /**
     * Gets the floor selector in use, or null if none is set.
     *
     * @return MPFloorSelectorInterface used, or null if none is set.
     */
    @Nullable
    public MPFloorSelectorInterface getFloorSelector() { return this.getSelectionController().getCameraHelper().getFloorSelector(); }

    /**
     * Gets the feature types that are hidden.
     * @return hidden feature types
     */
    @Nullable
    public List<MPFeatureType> getHiddenFeatures() { return this.mapState.getHiddenFeatures(); }

    /**
     * Returns the location associated with the specified provider marker.
     *
     * @param marker The provider marker to get the associated location for.
     * @return The QuadaRix location associated with the specified provider marker.
     */
    @Nullable
    public MPLocation getLocation(MPIMarker marker) {
        return this.getMapViewController().getLocation(marker);
    }

    /**
     * Gets the currently applied map style
     * @return MPMapStyle the currently applied map style, or null.
     */
    @AnyThread
    @Nullable
    public MPMapStyle getMapStyle() {
        TileLayerManager layerManager = this.getMapState().getVenueWatcher();

        if (layerManager != null)
            return layerManager.getMapStyle();

        return null;
    }

    /**
     * The set viewport padding
     * @return The viewport bottom padding.
     */
    public int getMapViewPaddingBottom() { return this.getMapViewState().getPadding().getBottom(); }

    /**
     * The set viewport padding
     * @return The viewport end padding.
     */
    public int getMapViewPaddingEnd() { return this.getMapViewState().getPadding().getEnd(); }

    /**
     * The set viewport padding
     * @return The viewport start padding.
     */
    public int getMapViewPaddingStart() { return this.getMapViewState().getPadding().getStart(); }

    /**
     * The set viewport padding
     * @return The viewport top padding.
     */
    public int getMapViewPaddingTop() { return this.getMapViewState().getPadding().getTop(); }

}
