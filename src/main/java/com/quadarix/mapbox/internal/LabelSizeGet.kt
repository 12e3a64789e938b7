/*
 * Adds the string "labelSize" as the one argument of a get call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelSizeGet : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) { call.addString("labelSize") }
}
