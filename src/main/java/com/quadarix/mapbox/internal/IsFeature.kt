/*
 * Appends the attribute string of GeneralAttributes.ISFEATURE to the given call, and FeatureFlag
 * passes this object to addGet before adding true.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall
import com.quadarix.mapbox.attributes.GeneralAttributes

internal object IsFeature : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(c: ExpressionCall) {
    c.addString(GeneralAttributes.ISFEATURE.attribute)
  }
}
