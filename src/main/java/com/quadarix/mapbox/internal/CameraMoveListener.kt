/*
 * Maps Mapbox pan-gesture callbacks to camera events: the start of a drag, each movement step, and
 * IDLE as soon as the drag ends.
 */
package com.quadarix.mapbox.internal

import com.quadarix.core.models.MPCameraEvent
import com.quadarix.core.models.MPCameraEventListener
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnMoveListener

class CameraMoveListener(
    private val listener: MPCameraEventListener,
) : OnMoveListener {
    override fun onMove(detector: MoveGestureDetector): Boolean {
        listener.onCameraEvent(MPCameraEvent.ON_MOVE)
        // Returning false leaves the gesture unconsumed, so the map still pans.
        return false
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {
        listener.onCameraEvent(MPCameraEvent.MOVE_STARTED_GESTURE)
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        listener.onCameraEvent(MPCameraEvent.IDLE)
    }

}
