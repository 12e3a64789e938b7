/*
 * Fills a multiply call with the model2DScale get and a very small constant factor.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object SecondScaleProduct : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) {
      call.addGet(SecondModel2DScaleGet)
      // 2^-22
      call.addNumber(2.384185791015625E-7)
   }
}
