/*
 * Adds features to, and removes features by UUID from, the style's "MIGeoJsonSource" source, but
 * only when it is a GeoJsonSource.
 */
package com.quadarix.mapbox.internal

import app.core.Element
import app.core.GeoJsonSource
import app.core.StyleSources
import app.core.addFeatures
import app.core.removeFeatures
import com.mapbox.maps.MapboxLogger

private suspend fun MapRenderer.runSuspend(features: List<Element>?, uuids: List<String>) {

    mapProvider.getStyle { style ->
        val source = StyleSources.getSource(style, "MIGeoJsonSource")
        // A missing source, or a source of another type, logs a warning and leaves everything
        // unchanged.
        val geoJsonSource = if (source is GeoJsonSource) {
            source
        } else {
            MapboxLogger.logW(
                "StyleSourcePlugin",
                "Given sourceId = MIGeoJsonSource is not requested type in getSourceAs."
            )
            null
        }

        if (geoJsonSource != null) {
            // A null or empty feature list skips adding, an empty UUID list skips removing, and
            // adding always runs before removing.
            if (!features.isNullOrEmpty()) {
                geoJsonSource.addFeatures(features)
            }
            if (uuids.isNotEmpty()) {
                geoJsonSource.removeFeatures(uuids)
            }
        }
    }
}
