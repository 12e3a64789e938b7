package com.quadarix.core;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.errors.MIError;
import com.quadarix.core.models.MPCameraEvent;
import com.quadarix.core.models.MPCameraPosition;
import com.quadarix.core.models.MPIMapProvider;
import com.quadarix.core.models.MPIMarker;
import com.quadarix.core.models.MPLatLngBounds;
import com.quadarix.core.models.MPOnMarkerClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map view controller of a MapControl: it keeps the controller state (SdkState: 0 not
 * initialized ... 4 showing the map), decides what the map shows (the locations in view, a filter,
 * highlighted locations) and has UpdateMapLocationsTask hand the view models to the map provider
 * whenever the camera comes to rest, the data, the floor or a display rule changes.
 */
public class DisplayRuleEvents {
    private static final String TAG = DisplayRuleEvents.class.getSimpleName();

    private static final List<WeakReference<DisplayRuleEvents>> controllers = new CopyOnWriteArrayList<>();

    /** Fired when the floor shown changes: every map redraws for the new floor. */
    static final MPReadyListener floorChangedListener = DisplayRuleEvents::refreshAll;

    /** Fired when a display rule changes: every map redraws with the new rule. */
    static final MPReadyListener displayRuleChangedListener = DisplayRuleEvents::refreshAll;

    private final MapContext stateProvider;
    private final MapEventHandler appCallbacks;
    private final LocationSelectionDelegate selectionCallbacks;
    private final Map<String, MPOnMarkerClickListener> markerClickListeners = new HashMap<>();

    /** The locations fetched for the cells in view by the last update, and those drawn. */
    private final Set<MPLocation> locationsInView = new LinkedHashSet<>();
    private final List<MPLocation> visibleLocations = new ArrayList<>();
    private final List<MPLocation> highlighted = new ArrayList<>();

    MPClusterIconAdapter clusterIconAdapter;
    private volatile int state;
    @Nullable private View mapView;
    private Typeface labelTypeface = Typeface.DEFAULT;
    private boolean started = true;
    private boolean updating;
    private boolean updatePending;

    /** Location data changed: the map redraws. */
    final LocationSourceListener locationsUpdatedListener = new LocationSourceListener() {
        @Override
        public void onStatusChanged(MPLocationSourceStatus status, int locationId) {
            refresh();
        }

        @Override
        public void onLocationsAdded(List locations, int locationId) {
            refresh();
        }

        @Override
        public void onLocationsRemoved(List locations, int locationId) {
            refresh();
        }
    };

    DisplayRuleEvents(MapContext stateProvider, MapEventHandler appCallbacks, LocationSelectionDelegate selectionCallbacks) {
        this.stateProvider = stateProvider;
        this.appCallbacks = appCallbacks;
        this.selectionCallbacks = selectionCallbacks;
        controllers.add(new WeakReference<>(this));
        // The listeners the map provider is given are made now, before the map is attached.
        appCallbacks.resetState();
    }

    private static void refreshAll() {
        for (WeakReference<DisplayRuleEvents> ref : controllers) {
            DisplayRuleEvents controller = ref.get();
            if (controller == null) {
                controllers.remove(ref);
            } else {
                controller.refresh();
            }
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        MPDebugLog.LogI(TAG, "state " + SdkState.getStateName(this.state) + " -> " + SdkState.getStateName(state));
        this.state = state;
    }

    /**
     * The outcome of loading the content: with no error the map is shown (state 4), the map
     * control reported ready and drawn; an error leaves the control unusable (state 3) and is
     * reported.
     */
    public void onError(@Nullable MIError error) {
        if (error != null) {
            setState(3);
            appCallbacks.reportError(error);
            return;
        }
        if (!SdkState.isOperationalState(state)) {
            setState(4);
        }
        stateProvider.getMapControl().getMapListeners().reportMapError(null);
        refresh();
    }

    /** Redraws unless the map is not showing yet; false when it is not. */
    public boolean tryRefresh() {
        if (!SdkState.isOperationalState(state)) {
            return false;
        }
        refresh();
        return true;
    }

    /**
     * Has the locations in view worked out again and handed to the map provider, on the render
     * thread. While one update runs, further requests are folded into one that follows it.
     */
    public void refresh() {
        if (!SdkState.isOperationalState(state) || !started) {
            return;
        }
        MPIMapProvider provider = getMapProvider();
        QuadaRixInternal quadaRix = QuadaRix.getDataProvider();
        if (provider == null || quadaRix == null) {
            return;
        }
        synchronized (this) {
            if (updating) {
                updatePending = true;
                return;
            }
            updating = true;
        }
        MPMapRendererConfig renderConfig = new MPRendererConfig(provider, quadaRix).build();
        if (renderConfig == null) {
            onUpdateDone();
            return;
        }
        UpdateMapLocationsTask task = new UpdateMapLocationsTask(renderConfig, this, this::onUpdateDone,
                stateProvider, new WeakReference<>(quadaRix.getDisplayRuleManager().get()));
        ThreadPoolManager.runOnRenderThread(task);
    }

    /** Draws the current view models again. */
    public void redraw() {
        refresh();
    }

    /** Drops what the map shows and draws it all anew. */
    public void invalidate() {
        synchronized (this) {
            locationsInView.clear();
            visibleLocations.clear();
        }
        refresh();
    }

    /** Brings a controller that lost its state back to showing the map. */
    public void recover() {
        setState(getMapProvider() != null ? 4 : 0);
        refresh();
    }

    private void onUpdateDone() {
        boolean again;
        synchronized (this) {
            updating = false;
            again = updatePending;
            updatePending = false;
        }
        if (again) {
            refresh();
        }
    }

    /** A camera at rest brings the locations now in view onto the map. */
    public void onCameraEvent(MPCameraEvent event) {
        if (event == MPCameraEvent.IDLE) {
            MapCameraState camera = stateProvider.getMapState().getCameraState();
            if (camera.getMapProvider() != null) {
                camera.updateCameraPosition();
                camera.updateProjection();
            }
            refresh();
        }
    }

    /** The locations fetched for the cells in view (all of them, before the activity check). */
    public synchronized void addLocations(List<MPLocation> locations) {
        locationsInView.addAll(locations);
    }

    /** The locations that got a view model in the last update. */
    public void setLocations(List<MPLocation> locations) {
        List<MPLocation> drawn;
        synchronized (this) {
            visibleLocations.clear();
            visibleLocations.addAll(locations);
            locationsInView.retainAll(locations);
            drawn = new ArrayList<>(visibleLocations);
        }
        LocationUpdateNotifier.getInstance().dispatchUpdatedLocations(drawn);
    }

    public synchronized Collection<MPLocation> locationsInView() {
        return new ArrayList<>(locationsInView);
    }

    public synchronized Collection<MPLocation> getVisibleLocations() {
        return new ArrayList<>(visibleLocations);
    }

    @Nullable
    public MPLocation getLocation(@Nullable MPIMarker marker) {
        return marker != null ? QuadaRix.getLocationById(marker.getId()) : null;
    }

    public Map<String, MPOnMarkerClickListener> getMarkerClickListeners() {
        return markerClickListeners;
    }

    @Nullable
    public MPCameraPosition getCameraPosition() {
        MPIMapProvider provider = getMapProvider();
        return provider != null ? provider.getCameraOperator().getCameraPosition() : null;
    }

    @Nullable
    public View getMapView() {
        return mapView;
    }

    public void setMapView(@Nullable View mapView) {
        this.mapView = mapView;
    }

    /** Hands the padding kept for the map to its provider. */
    public void updateViewport() {
        MPIMapProvider provider = getMapProvider();
        MapViewState viewState = stateProvider.getViewState();
        if (provider != null && viewState != null) {
            MapPadding padding = viewState.getPadding();
            provider.setPadding(padding.getStart(), padding.getTop(), padding.getEnd(), padding.getBottom());
        }
    }

    public void setLabelTypeface(@Nullable Typeface typeface) {
        if (typeface != null) {
            labelTypeface = typeface;
            refresh();
        }
    }

    /** Shows the current building's floors in the floor selector. */
    public void refreshFloorSelector() {
        stateProvider.getMapControl().getSelectionController().getCameraHelper()
                .setBuilding(stateProvider.getMapState().getBuilding());
    }

    /**
     * Shows only the locations the filter finds (all of them when it finds none). The listener
     * hears whether the filter could be applied.
     */
    public void setFilter(@NonNull MPFilter filter, boolean moveCamera, boolean showInfoWindow, int animationDuration,
                          boolean allowFloorChange, @Nullable MPSuccessListener listener, boolean zoomToFit, @Nullable Double maxZoom) {
        QuadaRixInternal quadaRix = QuadaRix.getDataProvider();
        if (quadaRix == null) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        List<MPLocation> found = quadaRix.getLocationService().queryLocations(new MPQuery.Builder().build(), filter);
        boolean applied = setFilter(found, moveCamera, showInfoWindow, animationDuration, allowFloorChange, null, zoomToFit, maxZoom);
        if (listener != null) {
            if (applied) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

    /** Shows only the given locations; false when the map is not showing. */
    public boolean setFilter(@NonNull List<MPLocation> locations, boolean moveCamera, boolean showInfoWindow, int animationDuration,
                             boolean allowFloorChange, @Nullable MPSuccessListener listener, boolean zoomToFit, @Nullable Double maxZoom) {
        stateProvider.getMapState().setFeatureList(new ArrayList<>(locations));
        if (moveCamera && !locations.isEmpty()) {
            moveCameraTo(locations, animationDuration, zoomToFit, maxZoom);
        }
        boolean applied = tryRefresh();
        if (listener != null) {
            if (applied) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
        return applied;
    }

    public void clearFilter() {
        stateProvider.getMapState().setFeatureList(new ArrayList<>());
        refresh();
    }

    /** Marks the given locations highlighted, clearing any earlier highlight. */
    public void setHighlight(@NonNull List<MPLocation> locations, boolean moveCamera, int animationDuration,
                             boolean zoomToFit, @Nullable Double maxZoom) {
        synchronized (this) {
            for (MPLocation location : highlighted) {
                location.setHighlighted(false);
            }
            highlighted.clear();
            highlighted.addAll(locations);
            for (MPLocation location : highlighted) {
                location.setHighlighted(true);
            }
        }
        if (moveCamera && !locations.isEmpty()) {
            moveCameraTo(locations, animationDuration, zoomToFit, maxZoom);
        }
        refresh();
    }

    public void clearHighlight() {
        synchronized (this) {
            for (MPLocation location : highlighted) {
                location.setHighlighted(false);
            }
            highlighted.clear();
        }
        refresh();
    }

    private void moveCameraTo(List<MPLocation> locations, int animationDuration, boolean zoomToFit, @Nullable Double maxZoom) {
        MPIMapProvider provider = getMapProvider();
        if (provider == null) {
            return;
        }
        MPLatLngBounds.Builder bounds = new MPLatLngBounds.Builder();
        for (MPLocation location : locations) {
            bounds.include(location.getPoint().getLatLng());
        }
        CameraMoves.moveToBoundsWithListener(provider, bounds.build(), 0, animationDuration != 0, animationDuration, zoomToFit, maxZoom, null);
    }

    public void onStart() {
        started = true;
        refresh();
    }

    public void onStop() {
        started = false;
    }

    /** Stops hearing of location changes. */
    public void detach() {
        QuadaRixInternal quadaRix = QuadaRix.getDataProvider();
        if (quadaRix != null) {
            quadaRix.removeLocationsUpdatedListener(locationsUpdatedListener);
        }
        for (WeakReference<DisplayRuleEvents> ref : controllers) {
            if (ref.get() == null || ref.get() == this) {
                controllers.remove(ref);
            }
        }
    }

    /** Forgets what the map shows. */
    public synchronized void clear() {
        locationsInView.clear();
        visibleLocations.clear();
        for (MPLocation location : highlighted) {
            location.setHighlighted(false);
        }
        highlighted.clear();
        markerClickListeners.clear();
        mapView = null;
    }

    @Nullable
    private MPIMapProvider getMapProvider() {
        CameraTargetTracker mapState = stateProvider.getMapState();
        return mapState != null ? mapState.getCameraState().getMapProvider() : null;
    }

    /**
     * What an update draws with: the camera's projection, the solution's choices (walls,
     * extrusions, clip layers, clustering, collision handling, 3D opacities), the label typeface and
     * the selection rule. Without a solution (a load's fresh loader has none until it has loaded)
     * there is none: the map is drawn when the load is ready (onError(null)).
     */
    private final class MPRendererConfig {
        private final MPIMapProvider provider;
        private final QuadaRixInternal quadaRix;

        MPRendererConfig(MPIMapProvider provider, QuadaRixInternal quadaRix) {
            this.provider = provider;
            this.quadaRix = quadaRix;
        }

        @Nullable
        MPMapRendererConfig build() {
            MPSolution solution = quadaRix.getSolution();
            if (solution == null) {
                return null;
            }
            MPMapRendererConfig.Builder builder = new MPMapRendererConfig.Builder()
                    .setProjection(provider.getCameraOperator().getProjection())
                    .setTypeface(labelTypeface)
                    .setFlagJ(true)
                    .setFlagH(solution.is3DWallsEnabled())
                    .setFlagI(solution.is3DExtrusionsEnabled())
                    .setFlagK(solution.isClipLayerEnabled());
            MPSolutionConfig config = solution.getConfig();
            if (config != null) {
                builder.setCollisionHandling(config.getCollisionHandlingOrDefault())
                        .setClusteringEnabled(config.getEnableClusteringOrDefault())
                        .setWallOpacity(config.getSettings3D().getWallOpacity())
                        .setExtrusionOpacity(config.getSettings3D().getExtrusionOpacity());
            }
            DisplayRuleResolver rules = quadaRix.getDisplayRuleManager().get();
            if (rules != null) {
                builder.setSelectionDisplayRule(rules.getSolutionRule(MPSolutionDisplayRule.SELECTION_HIGHLIGHT));
            }
            return builder.build();
        }
    }
}
