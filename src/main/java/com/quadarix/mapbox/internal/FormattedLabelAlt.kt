/*
 * Appends "formattedLabel" to the given expression call, which is the same string FormattedLabel
 * adds.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal object FormattedLabelAlt : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(e: ExpressionCall) {
    e.addString("formattedLabel")
  }
}
