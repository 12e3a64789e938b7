/*
 * Caps the camera's maximum zoom at 25 by setting bounds options that contain only maxZoom, and
 * does nothing while provider.map is null.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.CameraBoundsOptions

internal suspend fun setMaxZoom25Bounds(provider: MapProvider) {
    provider.map?.let {
        CameraBoundsOptions.Builder()
            .maxZoom(25.0)
            .build()
            .let { cameraBoundsOptionsBuilder ->
                it.setBounds(cameraBoundsOptionsBuilder)
            }
    }
}
