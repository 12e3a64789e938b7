package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Literal 24 with factor 4: two steps above 22, so 1 × 2 × 2.
 */
internal object InterpolateFifthBlock : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.j(24L)
      call.m(FifthScaleProduct)
   }
}
