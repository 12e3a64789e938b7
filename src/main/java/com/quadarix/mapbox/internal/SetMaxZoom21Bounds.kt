/*
 * Caps the camera's maximum zoom at 21 by setting bounds options that contain only maxZoom, and
 * does nothing while provider.map is null.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.CameraBoundsOptions

internal suspend fun setMaxZoom21Bounds(provider: MapProvider) {
    provider.map?.let {
        CameraBoundsOptions.Builder()
            .maxZoom(21.0)
            .build()
            .let { cameraBoundsOptionsBuilder ->
                it.setBounds(cameraBoundsOptionsBuilder)
            }
    }
}
