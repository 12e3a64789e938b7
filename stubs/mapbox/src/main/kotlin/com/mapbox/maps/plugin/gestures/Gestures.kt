// Stand-in for the Mapbox Maps SDK v11 (not served): the gestures plugin. The MapView turns taps
// and drags into these listener calls.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

/**
 * The enabled flags on the plugin are plain fields that nothing here reads, whereas the real
 * plugin skips disabled gestures.
 */
fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin internal constructor(private val map: MapboxMap) {
    var scrollEnabled = true
    var rotateEnabled = true
    var pitchEnabled = true
    fun addOnMapClickListener(listener: OnMapClickListener) = map.addOnMapClickListener(listener)
    fun removeOnMapClickListener(listener: OnMapClickListener) = map.removeOnMapClickListener(listener)
    fun addOnMoveListener(listener: OnMoveListener) = map.addOnMoveListener(listener)
    fun removeOnMoveListener(listener: OnMoveListener) = map.removeOnMoveListener(listener)
}

val MapView.gestures: GesturesPlugin get() = gesturesPlugin

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) { clickListeners.add(listener) }
fun MapboxMap.removeOnMapClickListener(listener: OnMapClickListener) { clickListeners.remove(listener) }
fun MapboxMap.addOnMoveListener(listener: OnMoveListener) { moveListeners.add(listener) }
fun MapboxMap.removeOnMoveListener(listener: OnMoveListener) { moveListeners.remove(listener) }
