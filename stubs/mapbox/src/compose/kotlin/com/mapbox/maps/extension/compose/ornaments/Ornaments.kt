// Stand-in for the Mapbox Maps SDK v11's Compose extension (not served; see MapboxMap.kt): the map's ornaments, drawn
// by the renderer, which the stand-in has not.
package com.mapbox.maps.extension.compose.ornaments

import androidx.compose.runtime.Composable

object MapCompassScope {
    @Composable
    fun Compass() {
    }
}

object MapScaleBarScope {
    @Composable
    fun ScaleBar() {
    }
}

object MapLogoScope {
    @Composable
    fun Logo() {
    }
}

object MapAttributionScope {
    @Composable
    fun Attribution() {
    }
}
