/*
 * Fills the call it is given with the model2DScale get and then the integer 8.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object StopListenerBlock : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) {
      call.addGet(StopListenerModel2DScaleGet)
      call.addInteger(8L)
   }
}
