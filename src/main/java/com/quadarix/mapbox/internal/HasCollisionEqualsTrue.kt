package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Same two-step shape as IsFeatureEqualsTrue, built on HasCollisionGet.
 */
internal object HasCollisionEqualsTrue : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) {
      call.h(HasCollisionGet)
      call.l(true)
   }
}
