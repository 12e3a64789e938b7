/*
 * Pushes the config's collision-handling value onto the "poiLayer" and "graphicLabelLayer" symbol
 * layers of the current style. It then refreshes the POI layers when the visibility flag is set,
 * or removes the info window when it is not.
 */
package com.quadarix.mapbox.internal

import app.core.BooleanFlag2
import app.core.StyleLayers
import app.core.SymbolLayer
import com.quadarix.core.MPMapRendererConfig

private suspend fun MapRenderer.runSuspend(
    isPoiLayersVisible: BooleanFlag2,
    config: MPMapRendererConfig
) {

    mapProvider.getStyle { style ->
        val overlapHandlerPoiLayer = StyleLayers.getLayer(style, "poiLayer")
        // A layer missing from the style is skipped, while a present layer that is not a
        // SymbolLayer makes the cast throw.
        overlapHandlerPoiLayer?.let {
            val overlapValue = config.collisionHandling
            applyOverlap(it as SymbolLayer, overlapValue)
        }
        val overlapHandlerGraphicLabelLayer = StyleLayers.getLayer(style, "graphicLabelLayer")
        overlapHandlerGraphicLabelLayer?.let {
            val overlapValue = config.collisionHandling
            applyOverlap(it as SymbolLayer, overlapValue)
        }
    }

    if (isPoiLayersVisible.value) {
        refreshPoiLayers()
    } else {
        mapProvider.removeInfoWindow()
    }
}
