/*
 * Adds the map's layers to a given style, handing the style and a layer id to one MapRenderer
 * method per layer. The calls run in a fixed sequence: a symbol layer and the base layer first,
 * then area, floorplan, 2D model, flat label and route layers, then 3D model, wall, extrusion and
 * elevated layers, then POI and graphic label layers with and without collision, and last route
 * markers and the positioning circle.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer

internal class LayerSetupAction(private val renderer: MapRenderer) : (Style) -> Unit {

    override fun invoke(style: Style) {
        addLayers(style)
    }

    private fun addLayers(style: Style) {
        // The symbol layer's id comes from MapProvider.uuid, with source id notImportant, and it
        // is added through safeAddLayer rather than a typed renderer method.
        val layer = SymbolLayer(MapProvider.uuid.toString(), "notImportant")
        renderer.safeAddLayer(style, layer)

        // Only the base layer is given null instead of a layer id.
        renderer.addBaseLayer(style, null)

        renderer.addAreaFillLayer(style, "clipLayer")
        renderer.addAreaFill(style, "areaFillLayer")
        renderer.addAreaLineLayer(style, "areaLineLayer")
        renderer.addFloorplanFillLayer(style, "floorplanFillLayer")
        renderer.addFloorplanLineLayer(style, "floorplanLineLayer")
        renderer.addModel2DLayer(style, "model2DLayer")
        renderer.addFlatLabelLayer(style, "flatLabelLayer")
        renderer.addAnimatedRouteLineLayer(style, "staticRouteLayer")
        renderer.addAnimatedRouteLayer(style, "animatedRouteLayer")

        renderer.addModel3DLayer(style, "model3DLayer")
        renderer.addWallLayer(style, "wallLayer")
        renderer.addExtrusionLayer(style, "extrusionLayer")
        renderer.addElevatedModel2DLayer(style, "elevatedModel2DLayer")

        renderer.addPoiLayer(style, "poiLayer")
        renderer.addGraphicLabelLayer(style, "graphicLabelLayer")

        renderer.addPoiNoCollisionLayer(style, "poiNoCollisionLayer")
        renderer.addGraphicLabelNoCollisionLayer(style, "graphicLabelNoCollisionLayer")

        renderer.addRouteMarkerLayer(style, "routeMarkerLayer")
        renderer.addPositioningCircleLayer(style, "PositioningCircleLayer")
    }
}
