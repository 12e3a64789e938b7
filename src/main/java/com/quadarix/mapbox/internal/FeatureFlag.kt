package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

/** Returns a filter that returns true if feature is true */
internal object FeatureFlag : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(e: ExpressionCall) {
    // Reads the isFeature key and supplies true as the required value.
    e.addGet(IsFeature)
    e.addBoolean(true)
  }
}
