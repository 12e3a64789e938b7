/*
 * Adds the integer 22, then a multiply call of model2DScale times 1.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object InterpolateThirdBlock : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) {
      call.addInteger(22L)
      call.addMultiply(ThirdScaleProduct)
   }
}
