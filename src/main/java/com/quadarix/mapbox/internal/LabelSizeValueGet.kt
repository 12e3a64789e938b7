package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Same "labelSize" key as LabelSizeGet, kept as a separate object.
 */
internal object LabelSizeValueGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k("labelSize") }
}
