/*
 * Appends the string "iconOpacity" to the given expression call whenever the object is invoked.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal object IconOpacity : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(c: ExpressionCall) {
    c.addString("iconOpacity")
  }
}
