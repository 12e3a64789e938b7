package com.quadarix.mapbox.internal

import com.quadarix.core.MPLabelType
import app.core.rR0

/**
 * The expected value goes through k here, not l as with the boolean checks.
 */
internal object LabelTypeFloatingEquals : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.h(LabelTypeGet)
      call.k(MPLabelType.FLOATING.typeValue)
   }
}
