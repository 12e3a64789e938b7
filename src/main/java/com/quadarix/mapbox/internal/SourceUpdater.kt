/*
 * Pushes a feature collection into the map style's GeoJSON source named by sourceId.
 * updateSourceAsync asks the renderer's map for its style, and the work runs in the getStyle
 * callback on the style that callback receives. The first call for an id creates the source, and
 * later calls replace its features.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs

internal class SourceUpdater (
        private val renderer: MapRenderer,
        private val sourceId: String,
        private val collection: com.mapbox.geojson.FeatureCollection
) {
    /**
     * Nothing here suspends or waits, because the update itself runs only when getStyle invokes
     * its callback with the style.
     */
    suspend fun updateSourceAsync() {
        renderer
                .mapboxMap
                .getStyle {
                    updateSource(sourceId, collection, it)
                }
    }

    companion object {
        // Adds a GeoJSON source with the features if none exists yet, otherwise replaces its features.
        private fun updateSource(sourceId: String, collection: com.mapbox.geojson.FeatureCollection, style: com.mapbox.maps.Style) {

            val source = style.getSourceAs<GeoJsonSource>(sourceId)
            if (source == null) {
                // This is the first call for this id, so GeoJsonSourceInit gives the new source
                // its features and a zero tolerance.
                style.addSource(geoJsonSource(sourceId, com.quadarix.mapbox.internal.GeoJsonSourceInit(collection)))
            } else {

                val source2 = style.getSourceAs<GeoJsonSource>(sourceId)
                // For an existing source only the feature collection is replaced, and the
                // tolerance set when it was first built stays as it was.
                source2?.featureCollection(collection)
            }
        }
    }
}
