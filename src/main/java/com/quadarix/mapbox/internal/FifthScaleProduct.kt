package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Factor 4, continuing the 1, 2, 4 doubling.
 */
internal object FifthScaleProduct : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.h(FifthModel2DScaleGet)
      call.j(4L)
   }
}
