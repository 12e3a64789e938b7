// Stand-in for the Mapbox Maps SDK v11 (not served): the style of a map. It keeps the layers (in
// order, with the properties set on them), sources (GeoJSON features are kept for hit tests),
// images, models and import settings that the code adds and reads back; it draws nothing.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 * Keeps layers, sources, images, models, import settings and rain in plain collections and fields
 * on the manager, unlike the real SDK, which hands them to the native map renderer; add and remove
 * calls report success or failure through Expected, but nothing is drawn or loaded.
 */
open class MapboxStyleManager internal constructor() {
    val layers = ArrayList<Layer>()
    val sources = LinkedHashMap<String, Source>()
    val images = LinkedHashMap<String, Bitmap>()
    val models = LinkedHashMap<String, String>()
    private val importConfig = HashMap<String, Value>()
    var styleRain: Value = Value.nullValue()
        private set

    val styleLayers: List<String> get() = layers.map { it.layerId }

    fun styleLayerExists(layerId: String) = layers.any { it.layerId == layerId }
    fun styleSourceExists(sourceId: String) = sources.containsKey(sourceId)

    /** Puts [layer] in the layer list: above/below the named layer, at an index, or on top. */
    fun insertLayer(layer: Layer, position: LayerPosition?) {
        if (styleLayerExists(layer.layerId)) throw MapboxStyleException("Layer ${layer.layerId} already exists")
        val index = when {
            position == null -> layers.size
            position.above != null -> layers.indexOfFirst { it.layerId == position.above }.let { if (it < 0) layers.size else it + 1 }
            position.below != null -> layers.indexOfFirst { it.layerId == position.below }.let { if (it < 0) layers.size else it }
            position.at != null -> position.at.coerceIn(0, layers.size)
            else -> layers.size
        }
        layers.add(index, layer)
        layer.delegate = this
    }

    fun insertSource(source: Source) {
        if (styleSourceExists(source.sourceId)) throw MapboxStyleException("Source ${source.sourceId} already exists")
        sources[source.sourceId] = source
        source.delegate = this
    }

    fun removeStyleLayer(layerId: String): Expected<String, Unit> {
        val removed = layers.removeAll { it.layerId == layerId }
        return if (removed) ExpectedFactory.createValue(Unit) else ExpectedFactory.createError("Layer $layerId is not in style")
    }

    fun removeStyleSource(sourceId: String): Expected<String, Unit> =
        if (sources.remove(sourceId) != null) ExpectedFactory.createValue(Unit)
        else ExpectedFactory.createError("Source $sourceId is not in style")

    fun addImage(imageId: String, bitmap: Bitmap): Expected<String, Unit> {
        images[imageId] = bitmap
        return ExpectedFactory.createValue(Unit)
    }

    fun hasStyleImage(imageId: String) = images.containsKey(imageId)

    fun removeStyleImage(imageId: String): Expected<String, Unit> =
        if (images.remove(imageId) != null) ExpectedFactory.createValue(Unit)
        else ExpectedFactory.createError("Image $imageId is not in style")

    fun addStyleModel(modelId: String, modelUri: String): Expected<String, Unit> {
        models[modelId] = modelUri
        return ExpectedFactory.createValue(Unit)
    }

    fun removeStyleModel(modelId: String): Expected<String, Unit> {
        models.remove(modelId)
        return ExpectedFactory.createValue(Unit)
    }

    fun setStyleImportConfigProperty(importId: String, config: String, value: Value): Expected<String, Unit> {
        importConfig["$importId/$config"] = value
        return ExpectedFactory.createValue(Unit)
    }

    fun getStyleImportConfigProperty(importId: String, config: String): Value? = importConfig["$importId/$config"]

    fun setStyleRain(value: Value): Expected<String, Unit> {
        styleRain = value
        return ExpectedFactory.createValue(Unit)
    }

    /** Adds or replaces (by feature id) features of a GeoJSON source. */
    fun addGeoJSONSourceFeatures(sourceId: String, dataId: String, features: List<Feature>): Expected<String, Unit> {
        // The dataId argument is ignored here; the real SDK passes it on to tag the source data
        // events that follow the update.
        val source = sources[sourceId] as? GeoJsonSource ?: return ExpectedFactory.createError("No GeoJSON source $sourceId")
        source.upsertFeatures(features)
        return ExpectedFactory.createValue(Unit)
    }

    fun removeGeoJSONSourceFeatures(sourceId: String, dataId: String, featureIds: List<String>): Expected<String, Unit> {
        val source = sources[sourceId] as? GeoJsonSource ?: return ExpectedFactory.createError("No GeoJSON source $sourceId")
        source.removeFeatures(featureIds)
        return ExpectedFactory.createValue(Unit)
    }
}

class Style internal constructor(val styleURI: String) : MapboxStyleManager() {
    /**
     * Always true here, whereas the real Style reports whether the style and its resources have
     * finished loading.
     */
    fun isStyleLoaded() = true

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    companion object {
        const val STANDARD = "mapbox://styles/mapbox/standard"
        const val MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v12"
    }
}
