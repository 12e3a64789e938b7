/*
 * Fills a multiply call with the model2DScale get and the integer 2.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object FourthScaleProduct : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) {
      call.addGet(FourthModel2DScaleGet)
      call.addInteger(2L)
   }
}
