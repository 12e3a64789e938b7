/*
 * Suspend wrapper returning the extrusion view-model hash for a view maker.
 */
package com.quadarix.mapbox.internal

import com.quadarix.core.MPViewMaker

private suspend fun MapRenderer.runSuspend(viewMaker: MPViewMaker): String = calculateExtrusionViewModelHash(viewMaker)
