package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Literal 1, then SecondScaleProduct, whose factor is 2^-22.
 */
internal object InterpolateSecondBlock : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.j(1L)
      call.m(SecondScaleProduct)
   }
}
