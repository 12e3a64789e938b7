/*
 * Adds the integer 24, then a multiply call of model2DScale times 4.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object InterpolateFifthBlock : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) {
      call.addInteger(24L)
      call.addMultiply(FifthScaleProduct)
   }
}
