/*
 * Configures an image expression by passing IconIdAlt to addGet; IconIdAlt adds "iconId" just like
 * IconId.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ImageExpression

internal object IconImageAlt : Function1<ImageExpression, Unit> {
  override fun invoke(p1: ImageExpression): Unit =
    configure(p1)
  private fun configure(i: ImageExpression) {
    i.addGet(IconIdAlt)
  }
}
