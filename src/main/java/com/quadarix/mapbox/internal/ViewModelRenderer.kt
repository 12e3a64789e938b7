/*
 * Suspend wrapper passing a possibly null view maker to buildViewModel and returning its result.
 */
package com.quadarix.mapbox.internal

import com.quadarix.core.MPViewMaker

private suspend fun MapRenderer.runSuspend(viewMaker: MPViewMaker?): Any? {
    return buildViewModel(viewMaker)
}
