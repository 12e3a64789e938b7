package com.quadarix.mapbox.internal

import app.core.rR0

// Compares the feature flag with true.
internal object IsFeatureEqualsTrue : (rR0.c) -> Unit {
   /**
    * Hands over IsFeatureGet, then the literal true, like the other EqualsTrue objects.
    */
   override fun invoke(call:rR0.c) {
      call.h(IsFeatureGet)
      call.l(true)
   }
}
