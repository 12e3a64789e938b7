/*
 * Adds the string "hasCollision" as the one argument of a get call.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object HasCollisionGet : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) { call.addString("hasCollision") }
}
