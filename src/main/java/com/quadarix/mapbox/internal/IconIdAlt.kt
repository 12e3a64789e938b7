/*
 * Appends "iconId", the same string as IconId, and IconImageAlt passes this object to addGet.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal object IconIdAlt : Function1<ExpressionCall, Unit> {
  override fun invoke(p1: ExpressionCall): Unit =
    configure(p1)
  private fun configure(c: ExpressionCall) {
    c.addString("iconId")
  }
}
