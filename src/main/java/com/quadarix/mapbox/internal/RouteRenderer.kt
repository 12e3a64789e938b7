/*
 * Draws a route on a Mapbox style as two stacked line layers and fits the camera to a set of
 * points. apply stores the colors, widths and points, creates or updates the layers through
 * ensureRouteLayers, fills the static line and starts a shared ValueAnimator. Each animator tick
 * then rebuilds the animated line off the main thread: it cuts the route at the animated fraction
 * of its total length and pushes the result to the animated source on the main dispatcher. clear
 * stops the animator, hides the animated layer and removes markers. moveCamera chooses a bearing
 * by fit mode, caps the fitted zoom with the configured limit and then moves or flies the camera.
 */
package com.quadarix.mapbox.internal

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.animation.AccelerateDecelerateInterpolator
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.quadarix.core.MPCameraViewFitMode
import com.quadarix.core.MPFastSphericalUtils
import com.quadarix.core.MPIRouteRenderer
import com.quadarix.core.MPPoint
import com.quadarix.core.MPStopModel
import com.quadarix.core.QuadaRix
import com.quadarix.mapbox.converters.toPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.log2
import kotlin.math.pow
import kotlin.math.sin

/**
 * Implements the route renderer contract and listens to its own animator, so every tick of the
 * animator started in apply arrives at onAnimationUpdate. The two dispatchers are constructor
 * parameters, so tests can replace the background and main contexts.
 */
@Suppress("LongParameterList", "TooManyFunctions")
internal class RouteRenderer(private val mMap: MapProvider,
                             private val mIoDispatcher: CoroutineDispatcher = Dispatchers.IO,
                             private val mMainDispatcher: CoroutineDispatcher = Dispatchers.Main) : MPIRouteRenderer, ValueAnimator.AnimatorUpdateListener {

    /**
     * Set through setOnRouteMarkerClickedListener; while null, marker and stop clicks are dropped.
     */
    private var markerClickListener: MPIRouteRenderer.MPOnRouteMarkerClickedListener? = null
    /**
     * Replaced as a whole by apply and read by every animation tick, which copies it before
     * walking it.
     */
    private var routePoints: List<MPPoint> = ArrayList()
    private var primaryColor: Int = Color.BLUE
    private var secondaryColor: Int = Color.MAGENTA
    private var animated: Boolean = true
    /**
     * Both widths stay 0 until apply sets them, so layers created before then would have zero
     * width.
     */
    private var routeWidth = 0
    private var routeBgWidth = 0
    /**
     * A single animator instance is reused by every apply and clear call; apply reconfigures its
     * duration, interpolator and repeat settings each time.
     */
    private var animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    private var animationDuration: Long = 1000 // [ms]

    /**
     * Each source and layer is created only when it is missing, so repeated calls are harmless.
     * Existing layers get the current colors and widths, because apply may change them.
     */
    private fun ensureRouteLayers() {
        // With no style loaded, nothing is created and the later source lookups in apply also find
        // nothing.
        val style = this.mMap.style
        style?.let {
            val sourceId = "ROUTE_STATIC_POLYLINE_GEOJSON_SOURCE"
            if (it.getSource(sourceId) == null) {
                it.addSource(geoJsonSource(sourceId))
            }
            val layerId = "staticRouteLayer"
            if (it.getLayer(layerId) == null) {
                // The background route layer is placed above the layer with id flatLabelLayer in
                // the style.
                it.addLayer(lineLayer(layerId, sourceId) {
                    lineColor(primaryColor)
                    lineWidth(routeBgWidth.toDouble())
                    lineJoin(LineJoin.ROUND)
                    lineCap(LineCap.ROUND)
                }, LayerPosition("flatLabelLayer", null, null))
            } else {
                (it.getLayer(layerId) as LineLayer?)?.let { layer ->
                    layer.lineColor(this@RouteRenderer.primaryColor)
                    layer.lineWidth(this@RouteRenderer.routeBgWidth.toDouble())
                }
            }
            // The animated layer is placed directly above the static layer, so the growing line is
            // drawn over the full route.
            val animRouteSourceId = "ROUTE_ANIMATED_POLYLINE_GEOJSON_SOURCE"
            if (it.getSource(animRouteSourceId) == null) {
                it.addSource(geoJsonSource(animRouteSourceId))
            }
            val animRouteLayerId = "animatedRouteLayer"
            if (it.getLayer(animRouteLayerId) == null) {
                it.addLayer(lineLayer(animRouteLayerId, animRouteSourceId) {
                    lineColor(secondaryColor)
                    lineWidth(routeWidth.toDouble())
                    lineJoin(LineJoin.ROUND)
                    lineCap(LineCap.ROUND)
                    visibility(Visibility.VISIBLE)
                }, LayerPosition(layerId, null, null))
            } else {
                (it.getLayer(animRouteLayerId) as LineLayer?)?.let { layer ->
                    layer.lineColor(this@RouteRenderer.secondaryColor)
                    layer.lineWidth(this@RouteRenderer.routeWidth.toDouble())
                    // Visibility is set back to visible on each call because clear hides this
                    // layer.
                    layer.visibility(Visibility.VISIBLE)
                }
            }
        }
    }

    /**
     * Returns the point reached by travelling dist meters from from along the initial heading
     * head, given in degrees, on a sphere. The angular distance and the heading give the new
     * latitude through its sine, and atan2 gives the change in longitude.
     */
    private fun computeOffset(from: Point, dist: Double, head: Double): Point {
        // distance as an angle on a sphere with the earth's equatorial radius in meters
        val distance = dist / 6378137.0

        val heading = Math.toRadians(head)
        val fromLatitude = Math.toRadians(from.latitude())
        val fromLongitude = Math.toRadians(from.longitude())
        val cosDistance = cos(distance)
        val sinDistance = sin(distance)
        val sinFromLatitude = sin(fromLatitude)
        val cosFromLatitude = cos(fromLatitude)
        val sinLatitude = cosDistance * sinFromLatitude + sinDistance * cosFromLatitude * cos(heading)
        val dLongitude = atan2(sinDistance * cosFromLatitude * sin(heading), cosDistance - sinFromLatitude * sinLatitude)
        return Point.fromLngLat(Math.toDegrees(fromLongitude + dLongitude), Math.toDegrees(asin(sinLatitude)))
    }

    /**
     * Starts from infinite extremes so any real coordinate replaces them; with an empty list the
     * returned corners keep those infinities.
     */
    private fun boundsOfPoints(pointList: List<Point>): CoordinateBounds {
        var minLat: Double = Double.POSITIVE_INFINITY
        var maxLat: Double = Double.NEGATIVE_INFINITY
        var minLon: Double = Double.POSITIVE_INFINITY
        var maxLon: Double = Double.NEGATIVE_INFINITY

        pointList.forEach { p ->
            minLat = minLat.coerceAtMost(p.latitude())
            minLon = minLon.coerceAtMost(p.longitude())
            maxLat = maxLat.coerceAtLeast(p.latitude())
            maxLon = maxLon.coerceAtLeast(p.longitude())
        }

        return CoordinateBounds(Point.fromLngLat(minLon, minLat), Point.fromLngLat(maxLon, maxLat))
    }

    /**
     * At zoom z the world is 512 times 2 to the power z pixels wide, so a span of d degrees fits n
     * pixels when z equals log2 of n times 360 over d over 512. The result is then adjusted by the
     * cosine of the center latitude. Taking the smaller of the height and width results makes both
     * spans fit. A zero span divides to infinity, so a single point yields an infinite zoom.
     */
    private fun zoomForBounds(bounds: CoordinateBounds, mapHeight: Int, mapWidth: Int): Double {
        val latDiff: Double = bounds.northeast.latitude() - bounds.southwest.latitude()
        val lonDiff: Double = bounds.northeast.longitude() - bounds.southwest.longitude()
        val centerLat: Double = bounds.center().latitude()
        val tileSize = 512.0

        return Math.min(
                log2((mapHeight * 360 / latDiff / tileSize) / cos(Math.toRadians(centerLat))),
                log2((mapWidth * 360 / lonDiff / tileSize) / cos(Math.toRadians(centerLat)))
        )
    }

    /**
     * Builds a box around the center of bounds sized to the view at zoom maxZoom. The equator
     * length cancels out, leaving both spans equal to the view size in pixels times 360 over the
     * scaled world width, times the cosine of the center latitude. Example: maxZoom 0 gives a
     * world width of 512, so a 512 pixel wide view at the equator spans 360 degrees of longitude.
     */
    private fun boundsAroundCenter(bounds: CoordinateBounds, maxZoom: Double, mapHeight: Int, mapWidth: Int, tileSize: Int = 512): CoordinateBounds {
        val center = bounds.center()

        val equatorLength = 4.007501668557849E7
        val width = 2.0.pow(maxZoom) * tileSize // scaled width of the world (defined relative to its size at zoom level 0)
        val degrees = 360.0
        val metersPerLon = equatorLength * cos(Math.toRadians(center.latitude()))
        val metersPerLat = equatorLength * cos(Math.toRadians(center.latitude())) / width

        val lonDiff = (metersPerLon * mapWidth * degrees) / width / equatorLength
        val latDiff = (metersPerLat * mapHeight * degrees) / equatorLength

        return CoordinateBounds(
                Point.fromLngLat(center.longitude() - lonDiff / 2, center.latitude() - latDiff / 2),
                Point.fromLngLat(center.longitude() + lonDiff / 2, center.latitude() + latDiff / 2)
        )
    }

    /**
     * Leaves the bounds unchanged when no positive limit is given or when the fitted zoom stays
     * below the limit. Otherwise it replaces them with a box around their center sized for one
     * zoom level under the limit. Example: a limit of 18 and a fitted zoom of 20 give a box for
     * zoom 17. View sizes are divided by density, so the zoom is computed in density independent
     * pixels.
     */
    fun CoordinateBounds.getZoomAdjustedBounds(maxZoom: Double?, mapViewHeight: Int, mapViewWidth: Int, density: Float): CoordinateBounds {
        if (maxZoom == null || maxZoom <= 0.0) return this

        val zoomLevel = zoomForBounds(this, (mapViewHeight / density).toInt(), (mapViewWidth / density).toInt())

        return when {
            zoomLevel < maxZoom -> this
            else -> boundsAroundCenter(this, maxZoom - 1, (mapViewHeight / density).toInt(), (mapViewWidth / density).toInt())
        }
    }

    /**
     * Return the corner points defined by a CoordinateBounds instance
     */
    private fun cornerPoints(bounds: CoordinateBounds) = listOf(bounds.southwest, bounds.northeast)

    /**
     * Every call overwrites the stored style settings and route before the layers are updated, so
     * ensureRouteLayers always sees the new colors and widths. The static line always receives all
     * points. The animated line is filled only by animator ticks, so with animated false this call
     * leaves the animated source as it was.
     */
    override fun apply(points: MutableList<MPPoint>,
                       primaryColor: Int,
                       secondaryColor: Int,
                       bgWidth: Int,
                       fgWidth: Int,
                       animated: Boolean,
                       repeat: Boolean,
                       animationDuration: Long,
                       startViewModel: MPStopModel?,
                       endViewModel: MPStopModel?,
                       stopIcons: MutableList<MPStopModel>?) {
        routePoints = points
        this.primaryColor = primaryColor
        this.secondaryColor = secondaryColor
        this.animated = animated
        this.animationDuration = animationDuration
        this.routeBgWidth = bgWidth
        this.routeWidth = fgWidth
        ensureRouteLayers()
        val mbPoints = ArrayList<Point>()
        for (p in points) {
            // The static line is built from latLng through the converter, while animation ticks
            // build points from lng and lat directly.
            mbPoints.add(p.latLng.toPoint())
        }

        // Draw static polyline
        val sourceId = "ROUTE_STATIC_POLYLINE_GEOJSON_SOURCE"
        val source: GeoJsonSource? = this.mMap.style?.getSource(sourceId) as GeoJsonSource?
        source?.let {
            val lineString = LineString.fromLngLats(mbPoints)
            val feature = Feature.fromGeometry(lineString)
            it.feature(feature)
        }

        // start/end markers
        mMap.addRouteMarkers(startViewModel, endViewModel, stopIcons)

        // Animation apply
        if (this.animated) {
            animator.duration = this.animationDuration
            animator.interpolator = AccelerateDecelerateInterpolator()
            // The renderer registers itself, so each tick of this animator calls
            // onAnimationUpdate.
            animator.addUpdateListener(this)
            if (repeat) {
                animator.repeatMode = ValueAnimator.RESTART
                animator.repeatCount = ValueAnimator.INFINITE
            } else {
                // A repeat count of 0 plays the animation once; with repeat set it restarts from
                // the start without end.
                animator.repeatCount = 0
            }

            // The animator is started on the main dispatcher, so its update callbacks run on that
            // thread.
            CoroutineScope(mMainDispatcher).launch {
                animator.start()
            }
        }
    }

    override fun clear() {
        // Removing the listeners first means no later tick rebuilds the animated line after clear;
        // apply adds the listener again.
        animator.removeAllUpdateListeners()
        animator.cancel()

        val animSourceId = "ROUTE_ANIMATED_POLYLINE_GEOJSON_SOURCE"
        val animSource: GeoJsonSource? = this.mMap.style?.let { it.getSourceAs<GeoJsonSource>(animSourceId) }
        animSource?.url("")
        val staticRouteSourceId = "ROUTE_STATIC_POLYLINE_GEOJSON_SOURCE"
        val staticSource: GeoJsonSource? = this.mMap.style?.let { it.getSourceAs<GeoJsonSource>(staticRouteSourceId) }
        staticSource?.url("")

        val animRouteLayerId = "animatedRouteLayer"
        // The animated layer is hidden here and made visible again by ensureRouteLayers on the
        // next apply.
        this.mMap.style?.let { it.getLayerAs<LineLayer>(animRouteLayerId) }?.visibility(Visibility.NONE)

        // Remove markers
        mMap.addRouteMarkers(null, null, null)
    }

    @Suppress("MagicNumber")
    override fun moveCamera(points: MutableList<MPPoint>,
                            animate: Boolean,
                            durationMs: Int,
                            tilt: Float,
                            fitMode: MPCameraViewFitMode,
                            top: Int,
                            bottom: Int,
                            start: Int,
                            end: Int) {
        val mbPoints = ArrayList<Point>()
        // Points are taken as lng and lat pairs only for the bounds; the bearing uses the original
        // points.
        points.forEach { p -> mbPoints.add(Point.fromLngLat(p.lng, p.lat)) }
        // Set bounds
        val bounds: CoordinateBounds = boundsOfPoints(mbPoints)

        // Set camera orientation
        val mapBearing: Double? = mMap.map?.cameraState?.bearing
        // The current map bearing is kept unless more than one point is given, so a single point
        // ignores the fit mode, NONE included.
        var cameraBearing: Double? = mapBearing
        if (points.size > 1) {
            val geo = MPFastSphericalUtils(points.first().lat)
            val firstStep = points.first()
            var secondStep = points[1]
            val lastStep = points.last()
            // We loop through the points finding the secondStep which is at least 1 meter away
            // from firstStep
            for (p in points) {
                // The first point farther than 1 meter from the start becomes the second step; if
                // none is, points[1] is kept, so near duplicate first points do not decide the
                // bearing.
                if (geo.distance(firstStep.latLng, p.latLng) > 1) {
                    secondStep = p
                    break
                }
            }

            cameraBearing = when (fitMode) {
                MPCameraViewFitMode.FIRST_STEP_ALIGNED -> geo.bearing(firstStep.latLng, secondStep.latLng)
                MPCameraViewFitMode.START_TO_END_ALIGNED -> geo.bearing(firstStep.latLng, lastStep.latLng)
                MPCameraViewFitMode.NORTH_ALIGNED -> 0.0
                // NONE returns from moveCamera, so the camera does not move at all.
                MPCameraViewFitMode.NONE -> return
            }
        }

        // EdgeInsets takes top, left, bottom and right, so start maps to the left inset and end to
        // the right inset.
        val padding = EdgeInsets(top.toDouble(), start.toDouble(), bottom.toDouble(), end.toDouble())

        // The configured zoom limit may be null, in which case getZoomAdjustedBounds returns the
        // bounds unchanged.
        val mpAutomatedZoomLimit = QuadaRix.getSolution()?.getConfig()?.automatedZoomLimit

        // Only the two corners of the adjusted bounds are fitted, together with the chosen bearing
        // and padding; the computed camera is applied in the callback.
        this.mMap.map?.cameraForCoordinates(
                coordinates = cornerPoints(bounds.getZoomAdjustedBounds(mpAutomatedZoomLimit, mMap.mapView.height, mMap.mapView.width, mMap.mapView.context.resources.displayMetrics.density)),
                camera = CameraOptions.Builder().bearing(cameraBearing).build(),
                coordinatesPadding = padding,
                maxZoom = null,
                offset = null
        ) { cameraOptions ->
            if (animate) {
                this.mMap.map?.flyTo(cameraOptions, mapAnimationOptions { duration(durationMs.toLong()) })
            } else {
                this.mMap.map?.setCamera(cameraOptions)
            }
        }
    }

    /**
     * The route length and the cut are computed on the background dispatcher, and only the source
     * update goes back to the main dispatcher. The animated value runs from 0 to 1 and gives the
     * fraction of the full route length to draw.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Updates the animated polyline object here
        CoroutineScope(mIoDispatcher).launch {
            val currentIntValue = animation.animatedValue as Float

            val mbPoints = ArrayList<Point>()
            var completeDistance = 0.0
            // Calculate total distance for the full route
            var prevPoint: MPPoint? = null
            // Copy the animated route points to make iteration thread safe
            val routePointsCopy: List<MPPoint> = ArrayList(routePoints)
            for (p in routePointsCopy) {
                prevPoint?.let { completeDistance += it.distanceTo(p) }
                prevPoint = p
            }
            // determine the distance to be displayed
            val distance: Double = currentIntValue * completeDistance

            prevPoint = null
            var traveledDistance = 0.0
            for (i in routePointsCopy.indices) {
                val p = routePointsCopy[i]
                // At exactly 1 every point is added unchanged, with no interpolation at the end.
                if (i == 0 || currentIntValue == 1f) {
                    mbPoints.add(Point.fromLngLat(p.lng, p.lat))
                } else {
                    prevPoint = routePointsCopy[i - 1]
                    val pointDistance: Double = prevPoint.distanceTo(p) + traveledDistance
                    if (pointDistance > distance) {
                        val interpolatedPoint = Point.fromLngLat(prevPoint.lng, prevPoint.lat)

                        // point interpolation
                        val remainingDistance = distance - traveledDistance
                        // The heading from prevPoint toward p sets the direction of the offset, so
                        // the last point lies on the current segment.
                        val finalPoint = computeOffset(interpolatedPoint, remainingDistance, prevPoint.angleBetween(p))
                        mbPoints.add(finalPoint)
                        break
                    }
                    traveledDistance = pointDistance
                    mbPoints.add(Point.fromLngLat(p.lng, p.lat))
                }
            }

            // continue on mainDispatcher
            withContext(mMainDispatcher) {
                // If the style or source is missing by the time this runs, the computed line is
                // dropped.
                mMap.style?.let {
                    val source: GeoJsonSource? = it.getSourceAs<GeoJsonSource>("ROUTE_ANIMATED_POLYLINE_GEOJSON_SOURCE")
                    val feature = Feature.fromGeometry(LineString.fromLngLats(mbPoints))
                    source?.feature(feature)
                }
            }
        }
    }

    fun onStartMarkerClick() {
        this.markerClickListener?.let {
            // Click handlers report fixed marker ids to the listener; nothing happens without a
            // listener.
            it.onRouteMarkerClicked("START_MARKER")
        }
    }

    fun onEndMarkerClick() {
        this.markerClickListener?.let {
            it.onRouteMarkerClicked("END_MARKER")
        }
    }

    fun stopClicked(feature: Feature?) {
        feature?.let {
            // Stops are identified by the numeric legIndex property, converted to Int. A null
            // feature or a missing property produces no callback.
            val legIndex = it.getNumberProperty("legIndex")?.toInt()
            legIndex?.let {
                this.markerClickListener?.let { listener ->
                    listener.onStopClicked(legIndex)
                }
            }
        }
    }

    override fun setOnRouteMarkerClickedListener(listener: MPIRouteRenderer.MPOnRouteMarkerClickedListener?) {
        markerClickListener = listener
    }

    override fun setRouteStops(stops: MutableList<MPStopModel>) {
        // Start and end markers are passed as null, so only the given stops are shown.
        mMap.addRouteMarkers(null, null, stops)
    }

}
