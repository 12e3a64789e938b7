/*
 * Appends "labelMaxWidth" like LabelMaxWidthKey, and MaxWidthRange passes this object to addGet
 * after both numbers.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal object LabelMaxWidthKeyAlt : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(e: ExpressionCall) {
    e.addString("labelMaxWidth")
  }
}
