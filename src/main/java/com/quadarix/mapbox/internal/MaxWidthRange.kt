package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

/** Matches on labelMaxWidth: a value of 0 maps to an effectively unlimited width, any other value is used as is */
internal object MaxWidthRange : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(e: ExpressionCall) {
    e.addGet(LabelMaxWidthKey)
    // For example, labelMaxWidth 0 yields 9999999999, and a labelMaxWidth of 120 yields 120.
    e.addNumber(0.0)
    e.addNumber(9999999999.0)
    e.addGet(LabelMaxWidthKeyAlt)
  }
}
