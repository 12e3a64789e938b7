/*
 * Forwards an MPViewMaker to handleViewMaker as a suspend call and returns its result.
 */
package com.quadarix.mapbox.internal

import com.quadarix.core.MPViewMaker

internal suspend fun MapRenderer.callWithMaker(maker: MPViewMaker) = handleViewMaker(maker)
