/*
 * Appends "labelType", and LabelTypeGraphic passes this object to addGet, then adds the graphic
 * type value.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal object LabelType : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(c: ExpressionCall) {
    c.addString("labelType")
  }
}
