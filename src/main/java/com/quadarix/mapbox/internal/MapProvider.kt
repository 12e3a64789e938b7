/*
 * Connects the SDK's map interface to one MapboxMap: it builds the camera operator, position
 * presenter, route renderer and the directions and distance-matrix services up front, and launches
 * styleSetup on the main dispatcher from init. While style is null, getStyle(block) parks blocks
 * in styleLoadQueue, so setViewModels renders only once a style exists. Rendering, selection and
 * clearing go through mapRenderer, which starts null, so those calls do nothing until a renderer
 * is assigned. The listener setters only store what they are given. destroyMap cancels the stored
 * cancelables and drops map, renderer and style, after which style-dependent calls queue again or
 * do nothing.
 */
package com.quadarix.mapbox.internal

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.CameraState
import com.mapbox.maps.Cancelable
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.quadarix.core.MPDirectionsServiceExternalInterface
import com.quadarix.core.MPDistanceMatrixServiceInterface
import com.quadarix.core.MPFeatureType
import com.quadarix.core.MPIPositionPresenter
import com.quadarix.core.MPIRouteRenderer
import com.quadarix.core.MPMapRendererConfig
import com.quadarix.core.MPReadyListener
import com.quadarix.core.MPStopModel
import com.quadarix.core.MPViewMaker
import com.quadarix.core.models.IInfoWindowAdapter
import com.quadarix.core.models.IOnMapClickListener
import com.quadarix.core.models.MPCameraEventListener
import com.quadarix.core.models.MPICameraOperator
import com.quadarix.core.models.MPIMapProvider
import com.quadarix.core.models.MPITileOverlay
import com.quadarix.core.models.MPMapStyleOptions
import com.quadarix.core.models.MPOnFeatureClickListener
import com.quadarix.core.models.MPOnInfoWindowClickListener
import com.quadarix.core.models.MPOnMarkerClickListener
import com.quadarix.core.models.MPTileOverlayOptions
import com.quadarix.mapbox.converters.toPoint
import com.quadarix.mapbox.services.directions.DirectionsService
import com.quadarix.mapbox.services.distancematrix.DistanceMatrixService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The Mapbox map provider of the SDK: holds the map, its style (and the calls waiting for it),
 * the renderer that keeps the view models in the style's sources and layers, and hands the SDK
 * its camera operator, route renderer, position presenter, click routing and services.
 */
internal class MapProvider(
    mapboxMap: MapboxMap,
    val mapView: MapView,
    context: Context,
    apiKey: String,
    useQuadaRixStyle: Boolean,
    val quadaRixTransitionLevel: Double,
    val showMapMarkers: Boolean?,
    val showRoadLabels: Boolean?
) : MPIMapProvider {

    /**
     * Nullable so destroyMap can release it; getMaxZoomLevel falls back to 22 when it is null.
     */
    var map: MapboxMap? = mapboxMap
    /**
     * getStyle(block) reads this to decide whether to run the block now or queue it.
     */
    var style: Style? = null
    /**
     * Every use goes through ?., so calls made before a renderer is assigned, or after destroyMap,
     * are skipped.
     */
    var mapRenderer: MapRenderer? = null
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * destroyMap cancels each entry and then empties the list.
     */
    val cancelables = ArrayList<Cancelable>()
    val styleLoadQueue = StyleLoadQueue()
    val routeRenderer: RouteRenderer? = RouteRenderer(this)
    /**
     * This id and END_MARKER serve as both feature id and style image id in addRouteMarkers, so
     * each new route overwrites the previous route's images under the same ids.
     */
    val startMarkerId = "START_MARKER"
    val endMarkerId = "END_MARKER"
    /**
     * Mapbox EdgeInsets takes top, left, bottom, right, which is why setPadding reorders its
     * arguments.
     */
    var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    /**
     * getHiddenFeatures returns this same list, so a later setHiddenFeatures call changes what an
     * earlier caller holds.
     */
    val hiddenFeatures = ArrayList<MPFeatureType>()
    /**
     * Each setOn…ClickListener method replaces the previous listener in its field; passing null
     * clears it.
     */
    var markerClickListener: MPOnMarkerClickListener? = null
    var extrusionClickListener: MPOnFeatureClickListener? = null
    var groundOverlayClickListener: MPOnFeatureClickListener? = null
    var model3DClickListener: MPOnFeatureClickListener? = null
    private var infoWindowAdapter: IInfoWindowAdapter? = null
    private var infoWindowClickListener: MPOnInfoWindowClickListener? = null
    private var infoWindowCloseListener: MPOnInfoWindowClickListener? = null
    /**
     * Set by selectLocation and cleared by both deselectLocation and removeInfoWindow.
     */
    private var selectedLocationId: String? = null
    /**
     * Built from the constructor's mapboxMap rather than the map field, so setting map to null
     * does not reach it.
     */
    private val cameraOperator = CameraOperator(mapboxMap, mapView, this)
    private val positionPresenter = PositionPresenter(this)
    private val directionsService = DirectionsService(apiKey)
    private val distanceMatrixService = DistanceMatrixService(apiKey)

    init {
        // The launched block runs on the main thread after the constructor has returned, so style
        // is still null right after construction and early getStyle(block) calls queue.
        CoroutineScope(mainDispatcher).launch { styleSetup(this@MapProvider, useQuadaRixStyle, context) }
    }

    /** Calls the given block with the style now, or once it has loaded. */
    fun getStyle(onStyle: (Style) -> Unit) {
        // Reading style once keeps the null check and the call on the same value even if the field
        // changes in between.
        val current = style
        if (current != null) onStyle(current) else styleLoadQueue.add(onStyle)
    }

    /**
     * A plain getStyle() would clash on the JVM with the getter generated for the style property,
     * so Java sees this overload as currentStyle().
     */
    @JvmName("currentStyle")
    fun getStyle(): Style? = style

    /**
     * Unwraps baseContext until it reaches an Activity; an application context ends on a
     * non-wrapper base and yields null.
     */
    fun getActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    fun applyTransitionBasedOnZoom(cameraState: CameraState, style: Style) {
        // Each call launches its own coroutine, so a rapid series of camera changes starts one
        // opacity update per change.
        CoroutineScope(mainDispatcher).launch { updateBuildingsOpacity(cameraState, this@MapProvider, style) }
    }

    /** Puts the route's start, end and stop markers in the route marker source. */
    fun addRouteMarkers(start: MPStopModel?, end: MPStopModel?, stops: List<MPStopModel>?) {
        val features = ArrayList<Feature>()
        // The feature's id and its iconId property both equal the name the image was registered
        // under, tying the icon to the image.
        fun marker(id: String, stop: MPStopModel): Feature {
            // With no renderer the image is not registered, but the feature is still built.
            mapRenderer?.addStyleImage(id, stop.image)
            val feature = Feature.fromGeometry(stop.anchor.latLng.toPoint(), null, id)
            feature.addStringProperty("iconId", id)
            stop.label?.let { feature.addStringProperty("formattedLabel", it) }
            return feature
        }
        start?.let { features.add(marker(startMarkerId, it)) }
        end?.let { features.add(marker(endMarkerId, it)) }
        // Stops get ids stopId0, stopId1 and so on, and legIndex matches that position: two stops
        // give stopId0 with legIndex 0 and stopId1 with legIndex 1.
        stops?.forEachIndexed { i, stop ->
            features.add(marker("stopId$i", stop).also { it.addNumberProperty("legIndex", i) })
        }
        // Without a renderer nothing is posted, so the features built above are dropped.
        val renderer = mapRenderer ?: return
        CoroutineScope(mainDispatcher).launch {
            // Null start, end and stops post an empty collection to the route marker source.
            SourceUpdater(renderer, Sources.ROUTEMARKER, FeatureCollection.fromFeatures(features)).updateSourceAsync()
        }
    }

    fun removeInfoWindow() {
        // Only this field is cleared; unlike deselectLocation, the renderer keeps its selection.
        selectedLocationId = null
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Example: setPadding(10, 20, 30, 40) stores EdgeInsets(20, 10, 40, 30).
        padding = EdgeInsets(top.toDouble(), left.toDouble(), bottom.toDouble(), right.toDouble())
    }

    override fun setViewModels(viewMakers: List<MPViewMaker>, config: MPMapRendererConfig, onReadyListener: MPReadyListener?) {
        // The block waits for a style; onReadyListener is called even when mapRenderer is null and
        // nothing is drawn.
        getStyle { _ ->
            mapRenderer?.render(viewMakers, config)
            onReadyListener?.onResult()
        }
    }

    override fun destroyMap(messageBoxView: View?) {
        // Cancellations come before the references are dropped; once style is null, later
        // getStyle(block) calls queue until a style is set again.
        cancelables.forEach { it.cancel() }
        cancelables.clear()
        routeRenderer?.clear()
        positionPresenter.destroy()
        map = null
        mapRenderer = null
        style = null
    }

    override fun deselectLocation() {
        selectedLocationId = null
        mapRenderer?.select(null)
    }

    /**
     * The renderer rebuilds the marker features with SELECTED true only for this id;
     * showInfoWindow plays no part here.
     */
    override fun selectLocation(locationId: String, showInfoWindow: Boolean) {
        selectedLocationId = locationId
        mapRenderer?.select(locationId)
    }

    /**
     * Falls back to 22 when the map is gone or its bounds give no maximum zoom.
     */
    override fun getMaxZoomLevel(): Float = (map?.bounds?.maxZoom ?: 22.0).toFloat()

    override fun setInfoWindowAdapter(infoWindowAdapter: IInfoWindowAdapter?) {
        this.infoWindowAdapter = infoWindowAdapter
    }

    /**
     * Each call creates a new overlay bound to this provider.
     */
    override fun addTileOverlay(tileOverlayOptions: MPTileOverlayOptions): MPITileOverlay = TileOverlay(this, tileOverlayOptions)

    override fun clear() {
        // Only the renderer's markers and selection are emptied; the route marker source is left
        // as it is.
        mapRenderer?.clear()
    }

    override fun getPositionPresenter(): MPIPositionPresenter = positionPresenter

    /**
     * Returns false and changes nothing, whatever options are passed.
     */
    override fun setMapStyle(style: MPMapStyleOptions): Boolean = false

    override fun setOnCameraEventListener(listener: MPCameraEventListener?) {
        // Runs later on the main thread; null is passed through like any other listener.
        CoroutineScope(mainDispatcher).launch { CameraEventListenerSetup(listener, this@MapProvider).run() }
    }

    override fun setOnMarkerClickListener(listener: MPOnMarkerClickListener?) {
        markerClickListener = listener
    }

    override fun setOnGroundoverlayClickListener(listener: MPOnFeatureClickListener?) {
        groundOverlayClickListener = listener
    }

    override fun setOnModel3DClickListener(listener: MPOnFeatureClickListener?) {
        model3DClickListener = listener
    }

    override fun setOnExtrusionClickListener(listener: MPOnFeatureClickListener?) {
        extrusionClickListener = listener
    }

    override fun setOnInfoWindowClickListener(listener: MPOnInfoWindowClickListener?) {
        infoWindowClickListener = listener
    }

    override fun setOnInfoWindowCloseListener(listener: MPOnInfoWindowClickListener?) {
        infoWindowCloseListener = listener
    }

    override fun setOnMapClickListener(mapClickListener: IOnMapClickListener?) {
        // Unlike the camera listener, registration runs at once on the calling thread.
        MapClickRegistration(mapClickListener, this).run()
    }

    override fun getHiddenFeatures(): List<MPFeatureType> = hiddenFeatures

    override fun setHiddenFeatures(hiddenFeatures: List<MPFeatureType>?) {
        // The list is cleared before copying, so passing the list getHiddenFeatures returned
        // leaves it empty; null also leaves it empty.
        this.hiddenFeatures.clear()
        hiddenFeatures?.let { this.hiddenFeatures.addAll(it) }
    }

    override fun getDirectionsService(): MPDirectionsServiceExternalInterface = directionsService

    override fun getDistanceMatrixService(): MPDistanceMatrixServiceInterface = distanceMatrixService

    override fun getRouteRenderer(): MPIRouteRenderer? = routeRenderer

    /**
     * Always returns the fixed name "Mapbox".
     */
    override fun getProviderName(): String = "Mapbox"

    override fun getCameraOperator(): MPICameraOperator = cameraOperator

    /** Calls waiting for the style; all run, in order, once it has loaded. */
    class StyleLoadQueue {
        /**
         * Guarded by the queue's own monitor, which both add and onStyleLoaded lock.
         */
        private val waiting = ArrayList<(Style) -> Unit>()

        @Synchronized
        fun add(onStyle: (Style) -> Unit) {
            waiting.add(onStyle)
        }

        fun onStyleLoaded(style: Style) {
            // The copy is taken and cleared under the lock and run outside it, so a block that
            // queues another call adds it to the next round instead of changing the list mid-loop;
            // a second onStyleLoaded runs only calls added since the first.
            val now = synchronized(this) { ArrayList(waiting).also { waiting.clear() } }
            now.forEach { it(style) }
        }
    }

    companion object {
        /**
         * Created once when the class loads and shared by every provider in the process.
         */
        val uuid: UUID = UUID.randomUUID()
    }
}
