// Stand-in for the Mapbox Maps SDK v11 (not served): the map view. It draws nothing; a tap on it
// reaches the map's click listeners with the tapped coordinate, a drag pans the camera and reaches
// the move listeners, and onDestroy (or leaving the window) reaches the lifecycle observers.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.lifecycle.MapboxLifecyclePlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import kotlin.math.hypot

/**
 * Handles only down, move and up. Once movement passes the system touch slop, the press becomes a
 * drag that pans by each event's delta and ends with onMoveEnd; otherwise the release is a click.
 * Every touch is consumed. onDestroy notifies observers at most once, so detaching after an
 * explicit call does not notify again.
 */
open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val mapboxMap: MapboxMap = MapboxMap(this)
    val cameraPlugin = CameraAnimationsPlugin(mapboxMap)
    val gesturesPlugin = GesturesPlugin(mapboxMap)
    val lifecyclePlugin = MapboxLifecyclePlugin()
    val scaleBarPlugin = ScaleBarPlugin()
    val locationComponentPlugin = com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin()
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false
    private var destroyed = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val detector = MoveGestureDetector(context)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; lastX = event.x; lastY = event.y; dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && hypot(event.x - downX, event.y - downY) > ViewConfiguration.get(context).scaledTouchSlop) {
                    dragging = true
                    mapboxMap.moveListeners.toList().forEach { it.onMoveBegin(detector) }
                }
                if (dragging) {
                    mapboxMap.panBy((event.x - lastX).toDouble(), (event.y - lastY).toDouble())
                    mapboxMap.moveListeners.toList().forEach { it.onMove(detector) }
                }
                lastX = event.x; lastY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) mapboxMap.moveListeners.toList().forEach { it.onMoveEnd(detector) }
                else mapboxMap.dispatchClick(ScreenCoordinate(event.x.toDouble(), event.y.toDouble()))
                dragging = false
            }
        }
        return true
    }

    fun onStart() = lifecyclePlugin.observers.toList().forEach { it.onStart() }
    fun onStop() = lifecyclePlugin.observers.toList().forEach { it.onStop() }
    fun onLowMemory() = lifecyclePlugin.observers.toList().forEach { it.onLowMemory() }

    fun onDestroy() {
        if (destroyed) return
        destroyed = true
        lifecyclePlugin.observers.toList().forEach { it.onDestroy() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }
}
