/*
 * Builds an MPCameraPosition from a Mapbox CameraState, narrowing Double values to Float and
 * mapping pitch to tilt and center to target.
 */
package com.quadarix.mapbox.converters.internal

import com.mapbox.maps.CameraState
import com.quadarix.core.models.MPCameraPosition
import com.quadarix.mapbox.converters.toMPLatLng

object CameraStateConverter {
    /**
     * For example, a Mapbox zoom of 14.5 becomes 15.5.
     */
    @JvmStatic
    fun toMPCameraPosition(cameraState: CameraState): MPCameraPosition =
        MPCameraPosition.Builder()
            .setBearing(cameraState.bearing.toFloat())
            .setTarget(cameraState.center.toMPLatLng())
            .setTilt(cameraState.pitch.toFloat())
            // QuadaRix zoom levels are offset by one from Mapbox's
            .setZoom(cameraState.zoom.toFloat() + 1)
            .build()
}
