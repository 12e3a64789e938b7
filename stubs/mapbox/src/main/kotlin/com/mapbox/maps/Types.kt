// Stand-in for the Mapbox Maps SDK v11 (not served): the small value types of com.mapbox.maps that
// the indoor-maps SDK and the map screens build and read.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

/**
 * Camera, bounds and query types are plain Kotlin holders that carry values with no link to a
 * native map.
 */
typealias Cancelable = com.mapbox.common.Cancelable

data class ScreenCoordinate(val x: Double, val y: Double)

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class CoordinateBounds @JvmOverloads constructor(
    val southwest: Point, val northeast: Point, val infiniteBounds: Boolean = false
) {
    fun center(): Point = Point.fromLngLat((west() + east()) / 2, (south() + north()) / 2)
    fun west() = southwest.longitude()
    fun east() = northeast.longitude()
    fun south() = southwest.latitude()
    fun north() = northeast.latitude()
    /**
     * Ignores wrappedCoordinates and infiniteBounds and tests plain ranges, so bounds whose west
     * is greater than east contain no point; the real CoordinateBounds also accounts for infinite
     * and antimeridian-crossing bounds.
     */
    fun contains(point: Point, wrappedCoordinates: Boolean = false) =
        point.longitude() in west()..east() && point.latitude() in south()..north()
}

data class LayerPosition(val above: String?, val below: String?, val at: Int?)

data class CameraState(
    val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double
)

class CameraOptions private constructor(
    val center: Point?, val padding: EdgeInsets?, val anchor: ScreenCoordinate?,
    val zoom: Double?, val bearing: Double?, val pitch: Double?
) {
    fun toBuilder(): Builder = Builder().center(center).padding(padding).anchor(anchor).zoom(zoom).bearing(bearing).pitch(pitch)

    override fun equals(other: Any?) = other is CameraOptions && other.center == center && other.padding == padding &&
        other.anchor == anchor && other.zoom == zoom && other.bearing == bearing && other.pitch == pitch
    override fun hashCode() = listOf(center, padding, anchor, zoom, bearing, pitch).hashCode()
    /**
     * Leaves out anchor, which the real CameraOptions prints too.
     */
    override fun toString() = "CameraOptions(center=$center, padding=$padding, zoom=$zoom, bearing=$bearing, pitch=$pitch)"

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var anchor: ScreenCoordinate? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        fun center(value: Point?) = apply { center = value }
        fun padding(value: EdgeInsets?) = apply { padding = value }
        fun anchor(value: ScreenCoordinate?) = apply { anchor = value }
        fun zoom(value: Double?) = apply { zoom = value }
        fun bearing(value: Double?) = apply { bearing = value }
        fun pitch(value: Double?) = apply { pitch = value }
        fun build() = CameraOptions(center, padding, anchor, zoom, bearing, pitch)
    }
}

class CameraBounds(val bounds: CoordinateBounds?, val maxZoom: Double, val minZoom: Double, val maxPitch: Double, val minPitch: Double)

class CameraBoundsOptions private constructor(
    val bounds: CoordinateBounds?, val maxZoom: Double?, val minZoom: Double?, val maxPitch: Double?, val minPitch: Double?
) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var maxZoom: Double? = null
        private var minZoom: Double? = null
        private var maxPitch: Double? = null
        private var minPitch: Double? = null
        fun bounds(value: CoordinateBounds?) = apply { bounds = value }
        fun maxZoom(value: Double?) = apply { maxZoom = value }
        fun minZoom(value: Double?) = apply { minZoom = value }
        fun maxPitch(value: Double?) = apply { maxPitch = value }
        fun minPitch(value: Double?) = apply { minPitch = value }
        fun build() = CameraBoundsOptions(bounds, maxZoom, minZoom, maxPitch, minPitch)
    }
}

class RenderedQueryGeometry(val screenCoordinate: ScreenCoordinate)

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?, val state: Value?)

class QueriedRenderedFeature(val queriedFeature: QueriedFeature, val layers: List<String>)

fun interface QueryRenderedFeaturesCallback {
    fun run(features: Expected<String, List<QueriedRenderedFeature>>)
}

class CameraChanged(val cameraState: CameraState, val timestamp: java.util.Date)

fun interface CameraChangedCallback {
    fun run(cameraChanged: CameraChanged)
}

class StyleImageRemoveUnused(val imageId: String)

interface MapboxLifecycleObserver {
    fun onStart()
    fun onStop()
    fun onDestroy()
    fun onLowMemory()
    fun onResume() {}
}

object MapboxLogger {
    @JvmStatic fun logW(tag: String, message: String) { android.util.Log.w(tag, message) }
    @JvmStatic fun logD(tag: String, message: String) { android.util.Log.d(tag, message) }
    @JvmStatic fun logE(tag: String, message: String) { android.util.Log.e(tag, message) }
    @JvmStatic fun logI(tag: String, message: String) { android.util.Log.i(tag, message) }
}

class MapboxStyleException(message: String) : RuntimeException(message)
