package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Same "model2DScale" key, paired with 2L in FourthScaleProduct.
 */
internal object FourthModel2DScaleGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k("model2DScale") }
}
