/*
 * Fills a multiply call with the model2DScale get and the integer 1.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object ThirdScaleProduct : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) {
      call.addGet(ThirdModel2DScaleGet)
      call.addInteger(1L)
   }
}
