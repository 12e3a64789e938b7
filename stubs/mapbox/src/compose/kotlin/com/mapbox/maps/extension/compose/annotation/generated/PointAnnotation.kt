// Stand-in for the Mapbox Maps SDK v11's Compose extension (not served; see MapboxMap.kt): a point annotation on the
// map, which the renderer would draw with its icon.
package com.mapbox.maps.extension.compose.annotation.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.core.IconImage
import com.mapbox.geojson.Point

/** The annotation's icon and its scale. IconImage is the extension's, held in the app's tree as app.core.IconImage. */
class PointAnnotationState {
    var iconImage: IconImage? by mutableStateOf(null)
    var iconSize: Double? by mutableStateOf(null)
}

@Composable
fun PointAnnotation(point: Point, pointAnnotationState: PointAnnotationState = PointAnnotationState()) {
}
