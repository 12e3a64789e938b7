// Stand-in for the Mapbox Maps SDK v11 (not served): the map of a MapView. It renders nothing; it
// keeps the camera and the style, and computes what the code reads back with plain web-mercator
// maths (512-pixel tiles, the camera centre in the middle of the padded view, bearing turns the
// view, pitch is kept but not drawn): pixelForCoordinate, coordinateForPixel,
// cameraForCoordinateBounds, cameraForCoordinates, queryRenderedFeatures.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import java.util.Date
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan

/**
 * Keeps the camera in plain fields. setBounds and setCamera clamp zoom to the camera bounds, and
 * setCamera also clamps pitch. Every setCamera, including each drag step from panBy, notifies the
 * camera-changed subscribers synchronously. loadStyle clears the style at once and installs the
 * new one on a later main-looper turn, running its own callback before those queued by getStyle.
 * Projection uses a world 512 × 2^zoom pixels wide, so at zoom 1 longitude 0 lands at x 512.
 * cameraForCoordinates hands back the given camera for an empty list. A click stops at the first
 * listener, last added first, that returns true.
 */
class MapboxMap internal constructor(private val view: MapView) {
    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private var zoom = 0.0
    private var bearing = 0.0
    private var pitch = 0.0
    private var cameraBounds = CameraBounds(null, 22.0, 0.0, 85.0, 0.0)
    private var style: Style? = null
    private val pendingStyle = ArrayList<Style.OnStyleLoaded>()
    private val cameraCallbacks = ArrayList<CameraChangedCallback>()
    val clickListeners = ArrayList<OnMapClickListener>()
    val moveListeners = ArrayList<OnMoveListener>()
    val animationListeners = ArrayList<CameraAnimationsLifecycleListener>()
    private val main = Handler(Looper.getMainLooper())

    val cameraState: CameraState get() = CameraState(center, padding, zoom, bearing, pitch)

    val bounds: CameraBounds get() = cameraBounds

    fun setBounds(options: CameraBoundsOptions): com.mapbox.bindgen.Expected<String, Unit> {
        cameraBounds = CameraBounds(
            options.bounds ?: cameraBounds.bounds, options.maxZoom ?: cameraBounds.maxZoom,
            options.minZoom ?: cameraBounds.minZoom, options.maxPitch ?: cameraBounds.maxPitch,
            options.minPitch ?: cameraBounds.minPitch
        )
        zoom = zoom.coerceIn(cameraBounds.minZoom, cameraBounds.maxZoom)
        return ExpectedFactory.createValue(Unit)
    }

    fun setCamera(options: CameraOptions) {
        options.padding?.let { padding = it }
        options.zoom?.let { zoom = it.coerceIn(cameraBounds.minZoom, cameraBounds.maxZoom) }
        options.bearing?.let { bearing = it }
        options.pitch?.let { pitch = it.coerceIn(cameraBounds.minPitch, cameraBounds.maxPitch) }
        options.center?.let { center = it }
        val changed = CameraChanged(cameraState, Date())
        ArrayList(cameraCallbacks).forEach { it.run(changed) }
    }

    fun subscribeCameraChanged(callback: CameraChangedCallback): Cancelable {
        cameraCallbacks.add(callback)
        return Cancelable { cameraCallbacks.remove(callback) }
    }

    // ---- style

    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        val loaded = Style(style)
        this.style = null
        main.post {
            this.style = loaded
            onStyleLoaded?.onStyleLoaded(loaded)
            val waiting = ArrayList(pendingStyle)
            pendingStyle.clear()
            waiting.forEach { it.onStyleLoaded(loaded) }
        }
    }

    fun getStyle(): Style? = style

    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val current = style
        if (current != null) onStyleLoaded.onStyleLoaded(current) else pendingStyle.add(onStyleLoaded)
    }

    // ---- projection

    private val width get() = max(view.width, 1).toDouble()
    private val height get() = max(view.height, 1).toDouble()
    private fun worldSize(z: Double) = TILE_SIZE * 2.0.pow(z)

    private fun project(p: Point, z: Double): DoubleArray {
        val ws = worldSize(z)
        val lat = p.latitude().coerceIn(-MAX_LAT, MAX_LAT) * PI / 180
        return doubleArrayOf((p.longitude() + 180) / 360 * ws, (1 - ln(tan(lat) + 1 / cos(lat)) / PI) / 2 * ws)
    }

    private fun unproject(x: Double, y: Double, z: Double): Point {
        val ws = worldSize(z)
        val lng = x / ws * 360 - 180
        val lat = (2 * atan(exp(PI * (1 - 2 * y / ws))) - PI / 2) * 180 / PI
        return Point.fromLngLat(lng, lat)
    }

    /** Where the camera centre shows on screen: the middle of the part of the view inside the padding. */
    private fun anchor() = doubleArrayOf(
        padding.left + (width - padding.left - padding.right) / 2,
        padding.top + (height - padding.top - padding.bottom) / 2
    )

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val p = project(coordinate, zoom)
        val c = project(center, zoom)
        val a = anchor()
        val r = -bearing * PI / 180
        val dx = p[0] - c[0]
        val dy = p[1] - c[1]
        return ScreenCoordinate(a[0] + dx * cos(r) - dy * sin(r), a[1] + dx * sin(r) + dy * cos(r))
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val c = project(center, zoom)
        val a = anchor()
        val r = bearing * PI / 180
        val dx = pixel.x - a[0]
        val dy = pixel.y - a[1]
        return unproject(c[0] + dx * cos(r) - dy * sin(r), c[1] + dx * sin(r) + dy * cos(r), zoom)
    }

    fun pixelsForCoordinates(coordinates: List<Point>) = coordinates.map { pixelForCoordinate(it) }
    fun coordinatesForPixels(pixels: List<ScreenCoordinate>) = pixels.map { coordinateForPixel(it) }

    /**
     * The camera that shows [bounds] whole inside the view less [boundsPadding]: the highest zoom at
     * which the bounds fit (capped by [maxZoom] and the camera bounds), centred in the padded box.
     */
    @JvmOverloads
    fun cameraForCoordinateBounds(
        bounds: CoordinateBounds, boundsPadding: EdgeInsets? = null, bearing: Double? = null,
        pitch: Double? = null, maxZoom: Double? = null, offset: ScreenCoordinate? = null
    ): CameraOptions {
        val pad = boundsPadding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val sw = project(bounds.southwest, 0.0)
        val ne = project(bounds.northeast, 0.0)
        val dx = max(ne[0] - sw[0], 1e-9)
        val dy = max(sw[1] - ne[1], 1e-9)
        val availW = max(width - pad.left - pad.right, 1.0)
        val availH = max(height - pad.top - pad.bottom, 1.0)
        var z = log2(min(availW / dx, availH / dy))
        z = min(z, maxZoom ?: cameraBounds.maxZoom).coerceIn(cameraBounds.minZoom, cameraBounds.maxZoom)
        val mid = doubleArrayOf((sw[0] + ne[0]) / 2 * 2.0.pow(z), (sw[1] + ne[1]) / 2 * 2.0.pow(z))
        val shiftX = (pad.left - pad.right) / 2 - (offset?.x ?: 0.0)
        val shiftY = (pad.top - pad.bottom) / 2 - (offset?.y ?: 0.0)
        val centre = unproject(mid[0] - shiftX, mid[1] - shiftY, z)
        return CameraOptions.Builder().center(centre).zoom(z)
            .bearing(bearing ?: this.bearing).pitch(pitch ?: this.pitch).build()
    }

    fun cameraForCoordinates(
        coordinates: List<Point>, camera: CameraOptions, coordinatesPadding: EdgeInsets?,
        maxZoom: Double?, offset: ScreenCoordinate?, result: (CameraOptions) -> Unit
    ) {
        if (coordinates.isEmpty()) return result(camera)
        val bounds = CoordinateBounds(
            Point.fromLngLat(coordinates.minOf { it.longitude() }, coordinates.minOf { it.latitude() }),
            Point.fromLngLat(coordinates.maxOf { it.longitude() }, coordinates.maxOf { it.latitude() })
        )
        val fitted = cameraForCoordinateBounds(bounds, coordinatesPadding, camera.bearing, camera.pitch, maxZoom, offset)
        result(fitted.toBuilder().padding(camera.padding).build())
    }

    // ---- feature queries

    /**
     * The features of the GeoJSON sources behind the given layers (all layers when none are named)
     * that lie under the screen point: symbol and circle layers take points within [HIT_RADIUS]
     * pixels, line layers lines within that distance, fill layers polygons that contain the point.
     * Hidden layers take none. Answers at once.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry, options: RenderedQueryOptions, callback: QueryRenderedFeaturesCallback
    ): Cancelable {
        val result = ArrayList<QueriedRenderedFeature>()
        val current = style
        if (current != null) {
            val wanted = options.layerIds
            val at = geometry.screenCoordinate
            val here = coordinateForPixel(at)
            for (layer in current.layers.asReversed()) {
                if (wanted != null && layer.layerId !in wanted) continue
                if (!layer.isVisible()) continue
                val source = layer.sourceId?.let { current.sources[it] } as? GeoJsonSource ?: continue
                for (feature in source.features()) {
                    if (hits(layer, feature, at, here)) {
                        result.add(QueriedRenderedFeature(QueriedFeature(feature, source.sourceId, null, null), listOf(layer.layerId)))
                    }
                }
            }
        }
        callback.run(ExpectedFactory.createValue(result))
        return Cancelable { }
    }

    private fun hits(layer: Layer, feature: Feature, at: ScreenCoordinate, here: Point): Boolean =
        when (val g = feature.geometry()) {
            is Point -> layer.type in POINT_LAYERS && near(pixelForCoordinate(g), at)
            is LineString -> layer.type == "line" && g.coordinates().zipWithNext().any { (a, b) ->
                segmentDistance(pixelForCoordinate(a), pixelForCoordinate(b), at) <= HIT_RADIUS
            }
            is Polygon -> layer.type in AREA_LAYERS && inPolygon(here, g.coordinates())
            is MultiPolygon -> layer.type in AREA_LAYERS && g.coordinates().any { inPolygon(here, it) }
            else -> false
        }

    private fun near(a: ScreenCoordinate, b: ScreenCoordinate) = hypot(a.x - b.x, a.y - b.y) <= HIT_RADIUS

    private fun segmentDistance(a: ScreenCoordinate, b: ScreenCoordinate, p: ScreenCoordinate): Double {
        val vx = b.x - a.x
        val vy = b.y - a.y
        val len = vx * vx + vy * vy
        val t = if (len == 0.0) 0.0 else (((p.x - a.x) * vx + (p.y - a.y) * vy) / len).coerceIn(0.0, 1.0)
        return hypot(a.x + t * vx - p.x, a.y + t * vy - p.y)
    }

    private fun inPolygon(p: Point, rings: List<List<Point>>): Boolean {
        fun inRing(ring: List<Point>): Boolean {
            var inside = false
            var j = ring.size - 1
            for (i in ring.indices) {
                val a = ring[i]
                val b = ring[j]
                if ((a.latitude() > p.latitude()) != (b.latitude() > p.latitude()) &&
                    p.longitude() < (b.longitude() - a.longitude()) * (p.latitude() - a.latitude()) /
                    (b.latitude() - a.latitude()) + a.longitude()
                ) inside = !inside
                j = i
            }
            return inside
        }
        return rings.isNotEmpty() && inRing(rings[0]) && rings.drop(1).none { inRing(it) }
    }

    // ---- gestures (the MapView hands its taps and drags here)

    internal fun dispatchClick(pixel: ScreenCoordinate) {
        val point = coordinateForPixel(pixel)
        for (listener in ArrayList(clickListeners).asReversed()) {
            if (listener.onMapClick(point)) break
        }
    }

    internal fun panBy(dx: Double, dy: Double) {
        val c = project(center, zoom)
        val r = bearing * PI / 180
        val wx = dx * cos(r) - dy * sin(r)
        val wy = dx * sin(r) + dy * cos(r)
        setCamera(CameraOptions.Builder().center(unproject(c[0] - wx, c[1] - wy, zoom)).build())
    }

    companion object {
        const val TILE_SIZE = 512.0
        const val HIT_RADIUS = 24.0
        private const val MAX_LAT = 85.051128779806
        private val POINT_LAYERS = setOf("symbol", "circle")
        private val AREA_LAYERS = setOf("fill", "fill-extrusion")
    }
}
