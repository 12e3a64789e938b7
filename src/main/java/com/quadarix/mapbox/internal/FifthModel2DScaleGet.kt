package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Same "model2DScale" key, paired with 4L in FifthScaleProduct.
 */
internal object FifthModel2DScaleGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k("model2DScale") }
}
