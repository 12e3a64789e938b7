// Stand-in for the Mapbox Maps SDK v11 (not served): GeoJSON and raster sources. A GeoJSON source
// keeps its features (the map's feature queries read them); a raster source keeps its tile set.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source
import org.json.JSONObject

/**
 * Features are held in memory and every data setter replaces them at once, so a read right after a
 * set sees the new data; the real GeoJsonSource applies data asynchronously on a worker thread.
 */
class GeoJsonSource private constructor(builder: Builder) : Source(builder.sourceId) {
    private val features = ArrayList<Feature>()
    var url: String? = null
        private set
    val tolerance: Double? = builder.tolerance

    init {
        features.addAll(builder.features)
        url = builder.url
    }

    fun features(): List<Feature> = ArrayList(features)

    fun featureCollection(collection: FeatureCollection) = replace(collection.features().orEmpty())
    fun feature(feature: Feature) = replace(listOf(feature))
    fun geometry(geometry: Geometry) = replace(listOf(Feature.fromGeometry(geometry)))
    fun data(json: String) = replace(parse(json))

    /** A URL names remote data, which the stand-in does not fetch: the source shows no features. */
    fun url(url: String) = apply { this.url = url; features.clear() }

    private fun replace(list: List<Feature>) = apply { features.clear(); features.addAll(list) }

    fun upsertFeatures(list: List<Feature>) {
        for (f in list) {
            val i = features.indexOfFirst { it.id() != null && it.id() == f.id() }
            if (i >= 0) features[i] = f else features.add(f)
        }
    }

    fun removeFeatures(ids: List<String>) { features.removeAll { it.id() in ids } }

    class Builder(val sourceId: String) {
        internal val features = ArrayList<Feature>()
        internal var url: String? = null
        internal var tolerance: Double? = null
        fun featureCollection(collection: FeatureCollection) = apply { features.clear(); features.addAll(collection.features().orEmpty()) }
        fun feature(feature: Feature) = apply { features.clear(); features.add(feature) }
        fun geometry(geometry: Geometry) = apply { features.clear(); features.add(Feature.fromGeometry(geometry)) }
        fun data(json: String) = apply { features.clear(); features.addAll(parse(json)) }
        fun url(url: String) = apply { this.url = url }
        fun tolerance(value: Double) = apply { tolerance = value }
        fun build() = GeoJsonSource(this)
    }

    companion object {
        internal fun parse(json: String): List<Feature> {
            if (json.isBlank()) return emptyList()
            return when (JSONObject(json).optString("type")) {
                "FeatureCollection" -> FeatureCollection.fromJson(json).features().orEmpty()
                "Feature" -> listOf(Feature.fromJson(json))
                else -> listOf(Feature.fromJson("{\"type\":\"Feature\",\"geometry\":$json,\"properties\":{}}"))
            }
        }
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()

class TileSet private constructor(val tilejson: String, val tiles: List<String>) {
    class Builder(private val tilejson: String, private val tiles: List<String>) {
        fun build() = TileSet(tilejson, tiles)
    }
}

/**
 * Tile set, tile size and the volatile flag are only stored; no tiles are fetched, unlike the real
 * raster source.
 */
class RasterSource private constructor(builder: Builder) : Source(builder.sourceId) {
    val tileSet: TileSet? = builder.tileSet
    val tileSize: Long? = builder.tileSize
    var volatile: Boolean = false
        private set

    fun volatile(value: Boolean) = apply { volatile = value }

    class Builder(val sourceId: String) {
        internal var tileSet: TileSet? = null
        internal var tileSize: Long? = null
        fun tileSet(value: TileSet) = apply { tileSet = value }
        fun tileSize(value: Long) = apply { tileSize = value }
        fun build() = RasterSource(this)
    }
}
