/*
 * Adds only the integer 2 to the call it is given.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object InterpolateFirstBlock : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) { call.addInteger(2L) }
}
