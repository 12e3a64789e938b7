// Stand-in for the Mapbox Maps SDK v11's Compose extension (not served), compiled with the newer app as it needs the
// Compose compiler: the members the app's map composables call. Nothing is drawn; the map's content (its
// annotations) is composed in the map's box.
package com.mapbox.maps.extension.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Modifier
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.ornaments.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.MapCompassScope
import com.mapbox.maps.extension.compose.ornaments.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.MapScaleBarScope
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

@Composable
fun MapboxMap(
    modifier: Modifier = Modifier,
    compass: @Composable MapCompassScope.() -> Unit = { Compass() },
    scaleBar: @Composable MapScaleBarScope.() -> Unit = { ScaleBar() },
    logo: @Composable MapLogoScope.() -> Unit = { Logo() },
    attribution: @Composable MapAttributionScope.() -> Unit = { Attribution() },
    mapViewportState: MapViewportState = MapViewportState(),
    mapState: MapState = MapState(),
    content: @Composable () -> Unit = {},
) {
    Box(modifier) {
        MapCompassScope.compass()
        MapScaleBarScope.scaleBar()
        MapLogoScope.logo()
        MapAttributionScope.attribution()
        content()
    }
}

/** The map's settings that outlive the composition: its gestures. */
class MapState {
    var gesturesSettings: GesturesSettings = GesturesSettings {}

    companion object {
        /** Nothing of the stand-in's state is saved: a restored map has its settings anew. */
        val Saver: Saver<MapState, Boolean> = Saver(save = { true }, restore = { MapState() })
    }
}
