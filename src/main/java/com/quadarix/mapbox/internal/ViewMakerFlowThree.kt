package com.quadarix.mapbox.internal

import com.quadarix.core.MPViewMaker

/**
 * Hands the view maker to the renderer.
 */
internal class ViewMakerFlowThree(private val renderer: MapRenderer) {

    /**
     * Suspends until renderer.flowThree finishes and returns its result as is.
     */
    suspend fun runCoroutine(value: MPViewMaker) = renderer.flowThree(value)
}
