/*
 * Returns the GeoJSON feature's own id string, or null when the feature has none.
 */
package com.quadarix.mapbox.internal

internal object FeatureIdMapper {
    suspend fun resolveFeatureId(feature: com.mapbox.geojson.Feature): String? =
        feature.id()
}
