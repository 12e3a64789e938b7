/*
 * Configures a GeoJSON source builder with a fixed feature collection, and SourceUpdater passes it
 * to geoJsonSource when the source does not exist yet.
 */
package com.quadarix.mapbox.internal

internal class GeoJsonSourceInit(
        private val collection: com.mapbox.geojson.FeatureCollection
) : (com.mapbox.maps.extension.style.sources.generated.GeoJsonSource.Builder) -> Unit {
    override fun invoke(value: com.mapbox.maps.extension.style.sources.generated.GeoJsonSource.Builder) {

        value.featureCollection(collection)
        // A tolerance of zero turns off line and polygon simplification, so geometries keep every
        // vertex at every zoom level.
        value.tolerance(0.0)
    }
}
