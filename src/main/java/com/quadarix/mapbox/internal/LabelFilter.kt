package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

/** Return a label filter verifying that labelType is graphic, that hasCollision is false and that isFeature is true */
internal object LabelFilter : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(e: ExpressionCall) {
    // All three are added to the same call, so each addEquals closure must supply both sides of
    // its comparison.
    e.addEquals(LabelTypeGraphic)
    e.addEquals(NoCollision)
    e.addEquals(FeatureFlag)
  }
}
