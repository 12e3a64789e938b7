/*
 * Expression step naming "labelMaxWidth", used as the last argument of LabelMaxWidthMatcher.
 */
package com.quadarix.mapbox.internal

import app.core.Expression.ExpressionCall

internal val LabelMaxWidthFallbackGetter: (ExpressionCall) -> Unit = {
    it.addString("labelMaxWidth")
}
