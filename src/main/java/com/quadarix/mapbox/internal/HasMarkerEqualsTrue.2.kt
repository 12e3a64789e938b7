package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Used as the first alternative in MarkerOrFloatingLabelAny.
 */
internal object HasMarkerEqualsTrue : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.h(HasMarkerGet)
      call.l(true)
   }
}
