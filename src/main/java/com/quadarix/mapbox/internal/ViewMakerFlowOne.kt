package com.quadarix.mapbox.internal

import com.quadarix.core.MPViewMaker

/**
 * Hands the view maker to the renderer.
 */
internal class ViewMakerFlowOne(private val renderer: MapRenderer) {

    /**
     * Suspends until renderer.flowOne finishes and returns its result as is.
     */
    suspend fun runCoroutine(value: MPViewMaker) = renderer.flowOne(value)
}
