package com.quadarix.mapbox.internal

import com.quadarix.core.models.MPCameraEvent
import com.quadarix.core.models.MPCameraEventListener
import app.core.gA2
import app.core.rk2

/**
 * Turns gesture moves into camera events: begin reports MOVE_STARTED_GESTURE, end reports IDLE,
 * and each step reports ON_MOVE.
 */
class CameraMoveListener(
    private val listener: MPCameraEventListener,
) : gA2 {
    override fun onMove(detector: rk2): Boolean {
        listener.onCameraEvent(MPCameraEvent.ON_MOVE)
        return false
    }

    override fun onMoveBegin(detector: rk2) {
        listener.onCameraEvent(MPCameraEvent.MOVE_STARTED_GESTURE)
    }

    override fun onMoveEnd(detector: rk2) {
        listener.onCameraEvent(MPCameraEvent.IDLE)
    }

}
