/*
 * Appends "formattedLabel" to the given expression call, and FormattedLabelAlt appends the
 * identical string.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal object FormattedLabel : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(c: ExpressionCall) {
    c.addString("formattedLabel")
  }
}
