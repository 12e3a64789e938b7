/*
 * Appends "labelGraphicId" to the given call, and LabelGraphicImage passes this object to addGet
 * on an image expression.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal object LabelGraphicId : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(c: ExpressionCall) {
    c.addString("labelGraphicId")
  }
}
