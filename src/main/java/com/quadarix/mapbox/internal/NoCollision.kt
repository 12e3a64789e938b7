package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

/** Returns a filter that returns true if has collision is false */
internal object NoCollision : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(e: ExpressionCall) {
    // Reads hasCollision and supplies false as the value it must equal.
    e.addGet(HasCollision)
    e.addBoolean(false)
  }
}
