/*
 * Suspending wrapper that passes the view maker to MapRenderer.createView and returns its result.
 */
package com.quadarix.mapbox.internal

import com.quadarix.core.MPViewMaker

internal suspend fun MapRenderer.runViewMaker(viewMaker: MPViewMaker) = createView(viewMaker)
