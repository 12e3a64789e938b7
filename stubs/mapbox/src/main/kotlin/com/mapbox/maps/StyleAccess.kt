// Stand-in for the Mapbox Maps SDK v11 (not served): the bridge from the style extension to the style.
package com.mapbox.maps

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

object StyleAccess {
    @JvmStatic fun insertLayer(style: MapboxStyleManager, layer: Layer, position: LayerPosition?) = style.insertLayer(layer, position)
    @JvmStatic fun layer(style: MapboxStyleManager, id: String): Layer? = style.layers.firstOrNull { it.layerId == id }
    @JvmStatic fun insertSource(style: MapboxStyleManager, source: Source) = style.insertSource(source)
    @JvmStatic fun source(style: MapboxStyleManager, id: String): Source? = style.sources[id]
}
