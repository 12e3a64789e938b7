/*
 * Adds the string "model2DBearing" as the one argument of a get call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object Model2DBearingGet : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) { call.addString("model2DBearing") }
}
