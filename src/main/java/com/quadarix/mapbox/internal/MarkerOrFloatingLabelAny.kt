package com.quadarix.mapbox.internal

import app.core.rR0

// Matches features that have a marker or a floating label.
internal object MarkerOrFloatingLabelAny : (rR0.c) -> Unit {
   /**
    * The alternatives are listed in order: HasMarkerEqualsTrue, then LabelTypeFloatingEquals.
    */
   override fun invoke(call:rR0.c) {
      call.g(HasMarkerEqualsTrue)
      call.g(LabelTypeFloatingEquals)
   }
}
