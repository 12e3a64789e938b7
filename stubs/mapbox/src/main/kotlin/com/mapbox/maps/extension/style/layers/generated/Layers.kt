// Stand-in for the Mapbox Maps SDK v11 (not served): the layer types and their DSL builders, with
// the properties the code sets (kept, not drawn).
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

/**
 * Each setter only stores its value in the layer's property map under the style-spec name,
 * replacing any earlier value of any type; no value is checked or sent to a renderer, unlike the
 * real layers, which pass properties to the map once bound.
 */
class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "line"
    fun lineColor(color: Int) = set("line-color", color)
    fun lineColor(color: String) = set("line-color", color)
    fun lineColor(color: Value) = set("line-color", color)
    fun lineWidth(width: Double) = set("line-width", width)
    fun lineWidth(width: Value) = set("line-width", width)
    fun lineOpacity(opacity: Double) = set("line-opacity", opacity)
    fun lineOpacity(opacity: Value) = set("line-opacity", opacity)
    fun lineJoin(join: LineJoin) = set("line-join", join)
    fun lineCap(cap: LineCap) = set("line-cap", cap)
    /**
     * Gives a number only when the color was set as an Int; a string or expression color yields
     * null here, whereas the real getter converts the style's color to an int.
     */
    val lineColorAsColorInt: Int? get() = properties["line-color"] as? Int
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "symbol"
    fun iconImage(image: String) = set("icon-image", image)
    fun iconImage(image: Value) = set("icon-image", image)
    fun iconOpacity(opacity: Double) = set("icon-opacity", opacity)
    fun iconOpacity(opacity: Value) = set("icon-opacity", opacity)
    fun iconRotate(rotate: Double) = set("icon-rotate", rotate)
    fun iconRotate(rotate: Value) = set("icon-rotate", rotate)
    fun iconSize(size: Value) = set("icon-size", size)
    fun iconAllowOverlap(allow: Boolean) = set("icon-allow-overlap", allow)
    fun iconAllowOverlap(allow: Value) = set("icon-allow-overlap", allow)
    fun iconIgnorePlacement(ignore: Boolean) = set("icon-ignore-placement", ignore)
    fun textAllowOverlap(allow: Boolean) = set("text-allow-overlap", allow)
    fun textAllowOverlap(allow: Value) = set("text-allow-overlap", allow)
    fun textField(field: Value) = set("text-field", field)
    fun textColor(color: Value) = set("text-color", color)
    fun textSize(size: Value) = set("text-size", size)
    fun textOpacity(opacity: Value) = set("text-opacity", opacity)
    fun symbolSortKey(key: Value) = set("symbol-sort-key", key)
    fun iconOverlap(value: String) = set("icon-overlap", value)
    fun textOverlap(value: String) = set("text-overlap", value)
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "circle"
    fun circleColor(color: String) = set("circle-color", color)
    fun circleColor(color: Int) = set("circle-color", color)
    fun circleOpacity(opacity: Double) = set("circle-opacity", opacity)
    fun circleRadius(radius: Double) = set("circle-radius", radius)
    fun circleRadius(radius: Value) = set("circle-radius", radius)
    fun circleStrokeColor(color: String) = set("circle-stroke-color", color)
    fun circleStrokeWidth(width: Double) = set("circle-stroke-width", width)
    fun circleStrokeOpacity(opacity: Double) = set("circle-stroke-opacity", opacity)
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "fill"
    fun fillColor(color: String) = set("fill-color", color)
    fun fillColor(color: Value) = set("fill-color", color)
    fun fillOpacity(opacity: Double) = set("fill-opacity", opacity)
    fun fillOpacity(opacity: Value) = set("fill-opacity", opacity)
    fun fillOutlineColor(color: Value) = set("fill-outline-color", color)
    fun fillSortKey(key: Value) = set("fill-sort-key", key)
}

class FillExtrusionLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "fill-extrusion"
    fun fillExtrusionOpacity(opacity: Double) = set("fill-extrusion-opacity", opacity)
    fun fillExtrusionColor(color: Value) = set("fill-extrusion-color", color)
    fun fillExtrusionHeight(height: Value) = set("fill-extrusion-height", height)
}

class RasterLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "raster"
    fun rasterOpacity(opacity: Double) = set("raster-opacity", opacity)
    fun rasterOpacity(opacity: Value) = set("raster-opacity", opacity)
}

class ModelLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "model"
    fun modelId(id: Value) = set("model-id", id)
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit = {}) = LineLayer(layerId, sourceId).apply(block)
fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayer.() -> Unit = {}) = SymbolLayer(layerId, sourceId).apply(block)
fun circleLayer(layerId: String, sourceId: String, block: CircleLayer.() -> Unit = {}) = CircleLayer(layerId, sourceId).apply(block)
fun fillLayer(layerId: String, sourceId: String, block: FillLayer.() -> Unit = {}) = FillLayer(layerId, sourceId).apply(block)
fun fillExtrusionLayer(layerId: String, sourceId: String, block: FillExtrusionLayer.() -> Unit = {}) =
    FillExtrusionLayer(layerId, sourceId).apply(block)
