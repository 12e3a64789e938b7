package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Factor 2, double the factor paired with 22 in ThirdScaleProduct.
 */
internal object FourthScaleProduct : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.h(FourthModel2DScaleGet)
      call.j(2L)
   }
}
