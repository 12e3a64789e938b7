package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Same "model2DScale" key, used by StopListenerBlock with 8L.
 */
internal object StopListenerModel2DScaleGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k("model2DScale") }
}
