package com.quadarix.core.models;

import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.quadarix.core.MPDirectionsServiceExternalInterface;
import com.quadarix.core.MPDistanceMatrixServiceInterface;
import com.quadarix.core.MPFeatureType;
import com.quadarix.core.MPIPositionPresenter;
import com.quadarix.core.MPIRouteRenderer;
import com.quadarix.core.MPMapRendererConfig;
import com.quadarix.core.MPReadyListener;
import com.quadarix.core.MPViewMaker;

import java.util.List;

/**
 * Interface for map providers.
 */
public interface MPIMapProvider {

    /**
     * Sets the {@code padding} around the visible viewport.
     *
     * @param left left padding
     * @param top  top padding
     * @param right right padding
     * @param bottom bottom padding
     */
    @AnyThread
    void setPadding(final int left, final int top, final int right, final int bottom);

    /**
     * Set the view models to be rendered on the map
     * 
     * @param viewMakers the view makers which creates the view models
     * @param config the configuration to use
     * @param onReadyListener listener to be informed when viewModels are ready to render
     */
    @AnyThread
    void setViewModels(@NonNull List<MPViewMaker> viewMakers, @NonNull final MPMapRendererConfig config, @Nullable MPReadyListener onReadyListener);

    /**
     * Called to destroy map
     */
    @UiThread
    void destroyMap(@Nullable View messageBoxView);

    /**
     * Deselect the currently selected location
     */
    @UiThread
    void deselectLocation();

    /**
     * Select a specific location.
     *
     * @param locationId location id to set focus on
     * @param showInfoWindow boolean indicating if the location's info window should be shown
     */
    @UiThread
    void selectLocation(final String locationId, final boolean showInfoWindow);

    /**
     * Get the maximum zoom level of the map
     *
     * @return the max zoom level
     */
    @NonNull Float getMaxZoomLevel();


    /**
     * Set an info window adapter used to return view for info window.
     * @param infoWindowAdapter adapter that returns the view shown in a location's info window.
     */
    @UiThread
    void setInfoWindowAdapter(@Nullable IInfoWindowAdapter infoWindowAdapter);

    /**
     * Add a tile overlay
     * @param tileOverlayOptions The tile layer to add
     */
    @MainThread
    MPITileOverlay addTileOverlay(MPTileOverlayOptions tileOverlayOptions);

    /**
     * Clear all data currently added to the map.
     */
    @AnyThread
    void clear();

    /**
     * Gets the PositionPresenter for this map provider
     *
     * @return PositionPresenter
     */
    @AnyThread
    MPIPositionPresenter getPositionPresenter();
    
    /**
     * Set the map style (the map provider determines what styles are available)
     * @param style the map style to apply
     * @return true on success; false on fail
     */
    @AnyThread
    boolean setMapStyle(final MPMapStyleOptions style);

    /**
     * Set a listener to be notified when the map camera starts/stops to move.
     * @param listener to be notified
     */
    @AnyThread
    void setOnCameraEventListener(MPCameraEventListener listener);

    /**
     * Set a listener for marker click events.
     * @param listener to be notified when a marker is clicked
     */
    @AnyThread
    void setOnMarkerClickListener(MPOnMarkerClickListener listener);

    /**
     * Set a listener for click events on ground overlays.
     * @param listener to be notified when being clicked
     */
    @AnyThread
    void setOnGroundoverlayClickListener(@Nullable MPOnFeatureClickListener listener);

    /**
     * Set a listener for click events on 3D models (not to be confused with extruded shapes)
     * @param listener to be notified when being clicked
     */
    @AnyThread
    void setOnModel3DClickListener(@Nullable MPOnFeatureClickListener listener);

    /**
     * Set a listener for click events on extruded shapes
     * @param listener to be notified when being clicked
     */
    @AnyThread
    void setOnExtrusionClickListener(@Nullable MPOnFeatureClickListener listener);

    /**
     * Set a listener for click events on info window.
     * @param listener to be notified when the info window is being clicked
     */
    @AnyThread
    void setOnInfoWindowClickListener(MPOnInfoWindowClickListener listener);

    /**
     * Set a listener for the event when the info window is being closed.
     * @param listener to be notified when the info window is closed
     */
    @AnyThread
    void setOnInfoWindowCloseListener(MPOnInfoWindowClickListener listener);

    /**
     * Set a listener for click events on the map (and/or 2D locations positioned on the map)
     * @param mapClickListener to be notified when being clicked
     */
    @AnyThread
    void setOnMapClickListener(IOnMapClickListener mapClickListener);

    /**
     * Get a list of the feature types currently hidden.
     * @return the list of hidden features
     */
    @NonNull
    List<MPFeatureType> getHiddenFeatures();

    /**
     * Hide specified feature types.
     * @param hiddenFeatures the MPFeatureType to hide
     */
    void setHiddenFeatures(@Nullable List<MPFeatureType> hiddenFeatures);

    /**
     * Gets the DirectionsService for this map provider
     * @return the DirectionsService instance responsible for fetching routes.
     */
    @AnyThread
    @NonNull
    MPDirectionsServiceExternalInterface getDirectionsService();

    /**
     * Gets the DistanceMatrixService for this provider
     * @return the DistanceMatrixService object responsible for fetching distance matrix information
     */
    @AnyThread
    @NonNull
    MPDistanceMatrixServiceInterface getDistanceMatrixService();

    /**
     * Get the RouteRenderer for this provider
     * @return RouteRenderer
     */
    @AnyThread
    MPIRouteRenderer getRouteRenderer();

    /**
     * Gets the name of the specific map provider
     * @return name of the provider
     */
    @NonNull
    String getProviderName();

    /**
     * Gets the CameraOperator for this map provider
     * @return CameraOperator
     */
    @AnyThread
    MPICameraOperator getCameraOperator();
}
