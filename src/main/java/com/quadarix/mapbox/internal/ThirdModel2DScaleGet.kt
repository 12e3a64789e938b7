package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Same "model2DScale" key as the other Model2DScaleGet objects.
 */
internal object ThirdModel2DScaleGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k("model2DScale") }
}
