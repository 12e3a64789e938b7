/*
 * Adds the integer 1, then a multiply call built by SecondScaleProduct.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object InterpolateSecondBlock : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) {
      call.addInteger(1L)
      call.addMultiply(SecondScaleProduct)
   }
}
