/*
 * Appends "iconId" to the given call, and IconImage passes this object to addGet on an image
 * expression.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal object IconId : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(c: ExpressionCall) {
    c.addString("iconId")
  }
}
