// Stand-in for the Mapbox Maps SDK v11 (not served): style layers. A layer keeps the properties set
// on it (name to value) so the code and tests can read them back; nothing is drawn.
package com.mapbox.maps.extension.style.layers

import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer(val layerId: String, val sourceId: String?) {
    abstract val type: String
    var delegate: MapboxStyleManager? = null
    val properties = LinkedHashMap<String, Any?>()

    fun set(name: String, value: Any?) = apply { properties[name] = value }

    fun visibility(visibility: Visibility) = set("visibility", visibility)
    fun visibility(visibility: Value) = set("visibility", visibility)
    val visibility: Visibility? get() = properties["visibility"] as? Visibility
    fun filter(filter: Value) = set("filter", filter)
    fun slot(slot: String) = set("slot", slot)
    fun minZoom(value: Double) = set("minzoom", value)
    fun maxZoom(value: Double) = set("maxzoom", value)

    fun isVisible() = properties["visibility"] != Visibility.NONE

    /** Adds this layer to [style] at [position] (on top when null). */
    fun bindTo(style: MapboxStyleManager, position: LayerPosition? = null) = style.insertLayerForExtension(this, position)
}

internal fun MapboxStyleManager.insertLayerForExtension(layer: Layer, position: LayerPosition?) =
    com.mapbox.maps.StyleAccess.insertLayer(this, layer, position)

fun MapboxStyleManager.getLayer(layerId: String): Layer? = com.mapbox.maps.StyleAccess.layer(this, layerId)

inline fun <reified T : Layer> MapboxStyleManager.getLayerAs(layerId: String): T? = getLayer(layerId) as? T

@JvmOverloads
fun MapboxStyleManager.addLayer(layer: Layer, position: LayerPosition? = null) = layer.bindTo(this, position)

fun MapboxStyleManager.addLayerAbove(layer: Layer, above: String?) = layer.bindTo(this, LayerPosition(above, null, null))
fun MapboxStyleManager.addLayerBelow(layer: Layer, below: String?) = layer.bindTo(this, LayerPosition(null, below, null))
fun MapboxStyleManager.addLayerAt(layer: Layer, index: Int?) = layer.bindTo(this, LayerPosition(null, null, index))
