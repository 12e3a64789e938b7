// Stand-in for the Mapbox Maps SDK v11's Compose extension (not served; see MapboxMap.kt): the map's camera, moved
// at once (no animation).
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets

class MapViewportState(initialCameraState: CameraState? = null) {
    var cameraState: CameraState? by mutableStateOf(initialCameraState)
        private set

    fun setCameraOptions(block: CameraOptions.Builder.() -> Unit) {
        setCameraOptions(CameraOptions.Builder().apply(block).build())
    }

    /** Each field the options leave unset keeps the camera's (a new camera starts at 0, 0, zoom 0). */
    fun setCameraOptions(options: CameraOptions) {
        val now = cameraState
        cameraState = CameraState(
            options.center ?: now?.center ?: Point.fromLngLat(0.0, 0.0),
            options.padding ?: now?.padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0),
            options.zoom ?: now?.zoom ?: 0.0,
            options.bearing ?: now?.bearing ?: 0.0,
            options.pitch ?: now?.pitch ?: 0.0,
        )
    }

    fun moveCameraTo(options: CameraOptions) = setCameraOptions(options)

    companion object {
        /** Saves the camera as longitude, latitude, zoom, bearing and pitch (a list a Bundle holds). */
        val Saver: Saver<MapViewportState, ArrayList<Double>> = Saver(
            save = { state -> state.cameraState?.let { arrayListOf(it.center.longitude(), it.center.latitude(), it.zoom, it.bearing, it.pitch) } },
            restore = { s -> MapViewportState(CameraState(Point.fromLngLat(s[0], s[1]), EdgeInsets(0.0, 0.0, 0.0, 0.0), s[2], s[3], s[4])) },
        )
    }
}
