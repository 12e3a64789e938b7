package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Literal 22 with factor 1; the next blocks use 23 with 2 and 24 with 4.
 */
internal object InterpolateThirdBlock : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.j(22L)
      call.m(ThirdScaleProduct)
   }
}
