package com.quadarix.mapbox.internal

import com.mapbox.maps.Style
import com.quadarix.core.MPMapRendererConfig
import kotlinx.coroutines.CoroutineScope
import app.core.EV0
import app.core.mA1

/**
 * Apply opacity values to walls and extrusions
 */
internal class WallExtrusionOpacityStyler(
    private val renderer: MapRenderer,
    private val config: MPMapRendererConfig
) {

    /**
     * The opacities are applied only when getStyle hands over the style, inside its callback.
     */
    suspend fun runCoroutine(scope: CoroutineScope) { renderer.mapAdapter.getStyle { applyOpacities(config, it) } }

    /**
     * If either lookup is null, the safe call skips that layer and the other is still set. The
     * config values are converted to Double before being passed.
     */
    private fun applyOpacities(config: MPMapRendererConfig, style: Style) {
        (mA1.c(style, "wallLayer") as EV0?)?.B(config.wallOpacity.toDouble())
        (mA1.c(style, "extrusionLayer") as EV0?)?.B(config.extrusionOpacity.toDouble())
    }
}
