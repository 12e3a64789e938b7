/*
 * Fills an equals call that compares the hasCollision get with the boolean true.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object HasCollisionEqualsTrue : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) {
      call.addGet(HasCollisionGet)
      call.addBoolean(true)
   }
}
