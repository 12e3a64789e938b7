/*
 * Sets the fill-extrusion opacity of the wall and extrusion layers from the renderer config once
 * the map provider hands over its style.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.Style
import com.quadarix.core.MPMapRendererConfig
import kotlinx.coroutines.CoroutineScope
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer
import com.mapbox.maps.extension.style.layers.getLayer

/**
 * Apply opacity values to walls and extrusions
 */
internal class WallExtrusionOpacityStyler(
    private val renderer: MapRenderer,
    private val config: MPMapRendererConfig
) {

    /**
     * The opacities are applied inside the getStyle callback, using the style that the map
     * provider passes in.
     */
    suspend fun runCoroutine(scope: CoroutineScope) { renderer.mapProvider.getStyle { applyOpacities(config, it) } }

    /**
     * A layer missing from the style casts to null and is skipped, and both config opacities are
     * converted to Double.
     */
    private fun applyOpacities(config: MPMapRendererConfig, style: Style) {
        (style.getLayer("wallLayer") as FillExtrusionLayer?)?.fillExtrusionOpacity(config.wallOpacity.toDouble())
        (style.getLayer("extrusionLayer") as FillExtrusionLayer?)?.fillExtrusionOpacity(config.extrusionOpacity.toDouble())
    }
}
