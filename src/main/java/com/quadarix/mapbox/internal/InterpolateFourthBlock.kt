package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Literal 23 with factor 2: one step above 22, so the factor doubles.
 */
internal object InterpolateFourthBlock : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.j(23L)
      call.m(FourthScaleProduct)
   }
}
