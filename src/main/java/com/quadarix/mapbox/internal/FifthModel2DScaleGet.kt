/*
 * Adds the string "model2DScale" as the one argument of the get call inside FifthScaleProduct.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object FifthModel2DScaleGet : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) { call.addString("model2DScale") }
}
