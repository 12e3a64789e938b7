/*
 * Converts between screen pixels and geographic coordinates on a Mapbox map, and takes a snapshot
 * of the camera when built. Zoom, max zoom and the visible region are read once in the
 * constructor, so an instance keeps describing the camera as it was then and a new one is needed
 * after the camera moves. The visible region comes from projecting the four corners of the view
 * through fromScreenLocation and boxing them with computeBounds. Both conversions query the map on
 * the main thread, and a caller on another thread blocks until that query finishes.
 */
package com.quadarix.mapbox

import android.graphics.Point
import android.os.Looper
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.quadarix.core.MPIProjection
import com.quadarix.core.models.MPLatLng
import com.quadarix.core.models.MPLatLngBounds
import com.quadarix.core.models.MPVisibleRegion
import com.quadarix.mapbox.converters.toMPLatLng
import com.quadarix.mapbox.converters.toPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class MPProjection constructor(mMap: MapboxMap, mMapView: MapView): MPIProjection {

    internal val mapboxMap = mMap
    private val mapView = mMapView
    /**
     * Reported zoom is the native camera zoom plus one: a camera at 16.0 gives getZoom 17.0 and
     * getNativeZoom 16.0.
     */
    private val zoom = mapboxMap.cameraState.zoom.toFloat() + 1
    private val nativeZoom = mapboxMap.cameraState.zoom.toFloat()
    private val maxZoom = mapboxMap.bounds.maxZoom.toFloat()
    /**
     * Declared after mapboxMap and mapView because Kotlin initialises properties in order, and
     * computeVisibleRegion needs both of them through fromScreenLocation.
     */
    private val visibleRegion: MPVisibleRegion = computeVisibleRegion()

    private fun computeVisibleRegion(): MPVisibleRegion {
        val farLeft: MPLatLng = fromScreenLocation(Point(0, 0))
        val farRight: MPLatLng = fromScreenLocation(Point(mapView.width, 0))
        val nearLeft: MPLatLng = fromScreenLocation(Point(0, mapView.height))
        val nearRight: MPLatLng = fromScreenLocation(Point(mapView.width, mapView.height))
        val innerBounds: MPLatLngBounds = computeBounds(farLeft, farRight, nearLeft, nearRight)
        return MPVisibleRegion(farLeft, farRight, nearLeft, nearRight, innerBounds)
    }

    private fun computeBounds(
        farLeft: MPLatLng,
        farRight: MPLatLng,
        nearLeft: MPLatLng,
        nearRight: MPLatLng
    ): MPLatLngBounds {
        // Taking the max and min of the four corners gives an axis-aligned box around a tilted or
        // rotated view; corner longitudes 10, 12, 9 and 13 give west 9 and east 13.
        val east = listOf(farLeft.lng, farRight.lng, nearLeft.lng, nearRight.lng).max()
        val north = listOf(farLeft.lat, farRight.lat, nearLeft.lat, nearRight.lat).max()
        val west = listOf(farLeft.lng, farRight.lng, nearLeft.lng, nearRight.lng).min()
        val south = listOf(farLeft.lat, farRight.lat, nearLeft.lat, nearRight.lat).min()
        val northeast = MPLatLng(north, east)
        val southwest = MPLatLng(south, west)
        return MPLatLngBounds(southwest, northeast)
    }

    override fun fromScreenLocation(screenPoint: Point): MPLatLng {
        val location = ScreenCoordinate(screenPoint.x.toDouble(), screenPoint.y.toDouble())
        var coordinate: com.mapbox.geojson.Point? = null
        // On the main thread the map is queried directly, because runBlocking on Dispatchers.Main
        // from the main thread would wait on itself.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            coordinate = mapboxMap.coordinateForPixel(location)
        } else {
            // The map can only be queried on the main thread
            runBlocking(Dispatchers.Main) {
                coordinate = mapboxMap.coordinateForPixel(location)
            }
        }

        // Both branches assign coordinate before this point, since runBlocking returns only after
        // its block has run.
        return coordinate!!.toMPLatLng()
    }

    override fun getNativeZoom(): Float {
        return nativeZoom
    }

    override fun getVisibleRegion(): MPVisibleRegion {
        return visibleRegion
    }

    override fun getZoom(): Float {
        return zoom
    }

    override fun toScreenLocation(latLng: MPLatLng): Point? {
        val geoPoint: com.mapbox.geojson.Point = latLng.toPoint()
        var pixel: ScreenCoordinate? = null
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            pixel = mapboxMap.pixelForCoordinate(geoPoint)
        } else {
            // The map can only be queried on the main thread
            runBlocking(Dispatchers.Main) {
                pixel = mapboxMap.pixelForCoordinate(geoPoint)
            }
        }

        val coordinate = pixel
        // A value of -1.0 on either axis is treated as no screen position and gives null; any
        // other value has its fraction dropped toward zero by toInt.
        if(coordinate?.x == -1.0 || coordinate?.y == -1.0) return null
        return coordinate?.let { Point(it.x.toInt(), it.y.toInt()) }
    }
}
