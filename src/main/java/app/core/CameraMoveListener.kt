package app.core

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnMoveListener

/** Runs the map's listener (MapboxMapController.addMapListener) each time the user starts moving the map. */
class CameraMoveListener(private val listener: () -> Unit) : OnMoveListener {
    override fun onMoveBegin(detector: MoveGestureDetector) {
        listener()
    }

    override fun onMove(detector: MoveGestureDetector): Boolean = false

    override fun onMoveEnd(detector: MoveGestureDetector) {}
}
