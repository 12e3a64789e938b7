package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Pairs model2DScale with 1L; Fourth, Fifth and StopListener use 2, 4 and 8.
 */
internal object ThirdScaleProduct : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.h(ThirdModel2DScaleGet)
      call.j(1L)
   }
}
