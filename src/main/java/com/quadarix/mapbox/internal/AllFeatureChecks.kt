package com.quadarix.mapbox.internal

import app.core.rR0

// Feature with collision that has a marker or a floating label.
internal object AllFeatureChecks : (rR0.c) -> Unit {
   /**
    * Two flag checks go through g, then the marker-or-floating group goes through f.
    */
   override fun invoke(call:rR0.c) {
      call.g(IsFeatureEqualsTrue)
      call.g(HasCollisionEqualsTrue)
      call.f(MarkerOrFloatingLabelAny)
   }
}
