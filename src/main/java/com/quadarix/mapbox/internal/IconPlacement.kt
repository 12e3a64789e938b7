/*
 * Appends "iconPlacement" to the given expression call, and IconPlacementAlt appends exactly the
 * same string.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal object IconPlacement : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(c: ExpressionCall) {
    c.addString("iconPlacement")
  }
}
