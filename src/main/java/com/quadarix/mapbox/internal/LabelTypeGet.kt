package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * The "labelType" key is compared against MPLabelType.FLOATING.typeValue.
 */
internal object LabelTypeGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k("labelType") }
}
