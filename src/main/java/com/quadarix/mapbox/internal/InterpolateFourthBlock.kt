/*
 * Adds the integer 23, then a multiply call of model2DScale times 2.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object InterpolateFourthBlock : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) {
      call.addInteger(23L)
      call.addMultiply(FourthScaleProduct)
   }
}
