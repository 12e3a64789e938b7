/*
 * Configures an image expression by passing LabelGraphicId, which adds the "labelGraphicId"
 * string, to addGet.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ImageExpression

internal object LabelGraphicImage : Function1<ImageExpression, Unit> {
  override fun invoke(p1: ImageExpression): Unit =
    configure(p1)
  private fun configure(ie: ImageExpression) {
    ie.addGet(LabelGraphicId)
  }
}
