package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Factor 8 is one more doubling after FifthScaleProduct's 4; no literal precedes it here.
 */
internal object StopListenerBlock : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.h(StopListenerModel2DScaleGet)
      call.j(8L)
   }
}
