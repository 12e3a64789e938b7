/*
 * Appends "hasCollision" to the given call, and NoCollision passes this object to addGet before
 * adding false.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal object HasCollision : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(c: ExpressionCall) {
    c.addString("hasCollision")
  }
}
