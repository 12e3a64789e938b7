package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Shared singleton; "model2DBearing" is a string literal, not a GeneralAttributes constant.
 */
internal object Model2DBearingGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k("model2DBearing") }
}
