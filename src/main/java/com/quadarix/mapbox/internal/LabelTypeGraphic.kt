package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall
import com.quadarix.core.MPLabelType

/** Returns a closure that checks if labelType is graphic */
internal object LabelTypeGraphic : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(e: ExpressionCall) {
    // The left side reads labelType, and the right side is GRAPHIC.typeValue, so both strings must
    // agree.
    e.addGet(LabelType)
    e.addString(MPLabelType.GRAPHIC.typeValue)
  }
}
