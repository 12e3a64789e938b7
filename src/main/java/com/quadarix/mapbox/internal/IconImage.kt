/*
 * Configures an image expression by passing IconId, whose own call adds "iconId", to addGet.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ImageExpression

internal object IconImage : Function1<ImageExpression, Unit> {
  override fun invoke(p1: ImageExpression): Unit =
    configure(p1)
  private fun configure(i: ImageExpression) {
    i.addGet(IconId)
  }
}
