package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * One of five identical "model2DScale" getters, one for each block.
 */
internal object SecondModel2DScaleGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k("model2DScale") }
}
