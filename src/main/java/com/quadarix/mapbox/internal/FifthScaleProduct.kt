/*
 * Fills a multiply call with the model2DScale get and the integer 4.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object FifthScaleProduct : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) {
      call.addGet(FifthModel2DScaleGet)
      call.addInteger(4L)
   }
}
