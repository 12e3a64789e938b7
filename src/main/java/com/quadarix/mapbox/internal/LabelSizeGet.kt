package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Passes the same "labelSize" key as LabelSizeValueGet.
 */
internal object LabelSizeGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k("labelSize") }
}
