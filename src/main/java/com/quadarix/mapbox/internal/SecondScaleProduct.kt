package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Unlike Third to Fifth, this passes a Double through i, not a Long.
 */
internal object SecondScaleProduct : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.h(SecondModel2DScaleGet)
      // 2^-22
      call.i(2.384185791015625E-7)
   }
}
